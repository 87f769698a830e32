/*
 * Tests drive the game through screen, with one render call per frame and touches passed straight
 * to GameScreen, and they read or move private state such as nanoTime timers through get and set
 * by reflection. startGame runs before every test and must finish before any helper is used, since
 * all of them read screen.
 */
package com.miveren.chainsawmassacre;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Files;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;

/**
 * Runs the real game with no display: libGDX's natives and files are real, the GPU, the audio
 * device and the input device are Mockito mocks. Each music or sound file gets its own mock, kept
 * by path.
 */
public abstract class GameHarness {
	/**
	 * Kept so tests can verify exit() and other calls on the mocked Application.
	 */
	protected Application app;
	/**
	 * Filled only as the game opens files, so a path the game has not loaded yet gives null; once
	 * loaded, the same path always gives the same mock for tests to verify.
	 */
	protected final Map<String, Music> music = new HashMap<>();
	protected final Map<String, Sound> sounds = new HashMap<>();
	protected chainsawmassacre game;
	protected GameScreen screen;

	@Before
	public void startGame() {
		// Loads libGDX's native code, which is still needed to decode the image assets into
		// pixmaps when GL is mocked.
		GdxNativesLoader.load();
		app = mock(Application.class);
		when(app.getType()).thenReturn(Application.ApplicationType.Desktop);
		Gdx.app = app;
		// Real desktop file handles, so the game reads its actual asset files.
		Gdx.files = new Lwjgl3Files();
		Gdx.input = mock(Input.class);
		Graphics graphics = mock(Graphics.class);
		// 1280 by 720, the same as the desktop window, so the touch coordinates in tests land
		// where they would in the game window.
		when(graphics.getWidth()).thenReturn(1280);
		when(graphics.getHeight()).thenReturn(720);
		when(graphics.getDensity()).thenReturn(1f);
		Gdx.graphics = graphics;
		GL20 gl = mock(GL20.class);
		// ShaderProgram treats a handle of 0 as a failed create, so the shader and program handles
		// are 1.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// A texture with handle 0 counts as already disposed.
		when(gl.glGenTexture()).thenReturn(1);
		// The status buffer would read 0, which ShaderProgram takes as failure, so the mock writes
		// 1 for both the compile status and the link status.
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(inv -> ((IntBuffer) inv.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Audio audio = mock(Audio.class);
		// computeIfAbsent keys the mocks by path, so loading the same file twice returns one mock
		// and its verifications count both uses.
		when(audio.newMusic(any())).thenAnswer(inv -> music.computeIfAbsent(inv.<FileHandle>getArgument(0).path(), p -> mock(Music.class)));
		when(audio.newSound(any())).thenAnswer(inv -> sounds.computeIfAbsent(inv.<FileHandle>getArgument(0).path(), p -> mock(Sound.class)));
		Gdx.audio = audio;
		// The counter is static and outlives each test's game, so it is reset before a new game is
		// built.
		GameScreen.isgameoveradshowntimes = 0;

		game = new chainsawmassacre(false);
		// create() builds the screen that tests drive through Game_Screen, which GameStartTest
		// also checks is game.getScreen().
		game.create();
		screen = game.Game_Screen;
	}

	/** One frame as libGDX's loop would render it at 60 frames a second. */
	protected void frame() {
		// The delta is fixed, but timers that read System.nanoTime still see real time, which is
		// why tests move them back instead.
		screen.render(1 / 60f);
	}

	protected void touchDown(int x, int y) {
		// Pointer and button are both 0, and y counts from the top of the screen.
		screen.touchDown(x, y, 0, 0);
	}

	protected void touchUp(int x, int y) {
		screen.touchUp(x, y, 0, 0);
	}

	/** A tap on the middle of a HUD sprite, in screen coordinates (y grows downwards). */
	protected void tap(Sprite sprite) {
		// The sprite's y is measured upwards, so it is flipped with 720 - y; a sprite at y 600 and
		// 40 high is tapped at 720 - 620 = 100.
		int x = (int) (sprite.getX() + sprite.getWidth() / 2);
		int y = 720 - (int) (sprite.getY() + sprite.getHeight() / 2);
		touchDown(x, y);
		touchUp(x, y);
	}

	/** Spawns an enemy of the given type as the game does, then puts it just in front of the player. */
	protected Enemy spawnInFront(int type) {
		// Any type other than zombie or skeleton spawns a male light enemy, and the zombie spawn
		// takes 0 as its argument.
		if (type == screen.ENEMYTYPE_ZOMBIE) screen.SpawnZombie(0);
		else if (type == screen.ENEMYTYPE_SKELETON) screen.SpawnElemental();
		else screen.SpawnMaleLight();
		// The new enemy is taken as the last one in enemyarray.
		Enemy enemy = screen.enemyarray.peek();
		// 85 units right of the player; from here an enemy settles at +83 (see CombatTest).
		enemy.PosX = screen.player.PosX + 85;
		return enemy;
	}

	/** Ends the wave countdown by moving the wave's start time back past it. */
	protected void endCountdown() throws Exception {
		set(screen, "gamestart_time", System.nanoTime() - 60_000_000_000L);
		// Moving gamestart_time 60 s back ends the countdown, and the two frames that follow let
		// the game act on that.
		frame();
		frame();
	}

	protected static Object get(Object target, String name) throws Exception {
		return field(target, name).get(target);
	}

	protected static void set(Object target, String name, Object value) throws Exception {
		field(target, name).set(target, value);
	}

	/**
	 * getDeclaredField searches only the target's own class, not its superclasses, so the field
	 * must be declared directly in GameScreen, Player or Enemy; setAccessible opens private
	 * fields.
	 */
	private static Field field(Object target, String name) throws NoSuchFieldException {
		Field f = target.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}
}
