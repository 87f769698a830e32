/*
 * Checks the audio started on the first frame, the hand-over from the intro music to the loop, and
 * the back key that exits on its third press.
 */
package com.miveren.chainsawmassacre;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

/** The music and engine loop, and the back key. */
public class SoundAndKeysTest extends GameHarness {

	@Test
	public void introHandsOverToTheLoopAndTheEngineLoops() {
		frame();
		Music intro = music.get("sounds/LoopsS44_start.ogg");
		Music loop = music.get("sounds/LoopsS44_looper2.ogg");
		verify(intro).play();
		verify(loop, never()).play();
		// The engine loop plays at volume 0.4 and pitch 0.5, with pan 0.
		verify(sounds.get("sounds/chainsawstatic.ogg")).loop(0.4f, 0.5f, 0);

		// The mocked intro never finishes, so the listener the game set on it is captured and
		// called by hand; the loop must then be set looping and started.
		ArgumentCaptor<Music.OnCompletionListener> listener = ArgumentCaptor.forClass(Music.OnCompletionListener.class);
		verify(intro).setOnCompletionListener(listener.capture());
		listener.getValue().onCompletion(intro);
		verify(loop).setLooping(true);
		verify(loop).play();
	}

	@Test
	public void noEngineLoopOnAndroid() {
		// sounds is cleared so that only what this new screen loads counts; a GameScreen built
		// with true opens no engine sound on its first frame.
		sounds.clear();
		screen = new GameScreen(game, true);
		frame();
		assertNull(sounds.get("sounds/chainsawstatic.ogg"));
	}

	@Test
	public void thirdBackPressExits() {
		// Catching the back key makes libGDX pass it to keyDown rather than leave it to the
		// system.
		verify(Gdx.input).setCatchKey(Input.Keys.BACK, true);
		screen.keyDown(Input.Keys.BACK);
		screen.keyDown(Input.Keys.BACK);
		// Two presses leave the game running; the third calls exit() and sets mustexit.
		verify(app, never()).exit();
		assertFalse(screen.mustexit);
		screen.keyDown(Input.Keys.BACK);
		verify(app).exit();
		assertTrue(screen.mustexit);
	}
}
