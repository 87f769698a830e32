/*
 * Starts AndroidLauncher under Robolectric with two shadows, one that answers libGDX's OpenGL ES
 * 2.0 check and one that records the SoundPool calls, then idles the main looper to run the
 * launcher's timed handlers. The tests check the layout with the banner, when interstitial ads
 * load and show, the chainsaw sound loaded from the packaged assets and looped at a rate that
 * follows GameScreen.rezachkaspeed, the process kill on mustexit, and the cleanup when the
 * activity is recreated. The static isgameoveradshowntimes is shared by GameScreen and the
 * launcher, so it is reset before each test.
 */
package com.miveren.chainsawmassacre.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.miveren.chainsawmassacre.GameScreen;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowProcess;

/** The Android app started by Robolectric, with the test shadows for the GPU and sound. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAndroidGraphics.class, ShadowAssetSoundPool.class})
public class AndroidLauncherTest {
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	@Before
	public void start() {
		GameScreen.isgameoveradshowntimes = 0;
		// setup() creates, starts, resumes and shows the activity, so the game view and the
		// handlers exist before any test runs.
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
	}

	private void idle(long ms) {
		// Runs everything posted to the main looper that falls due within ms of Robolectric's
		// clock, so handler timers fire without real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private ShadowAssetSoundPool soundPool() throws Exception {
		Field sp = AndroidLauncher.class.getDeclaredField("sp");
		sp.setAccessible(true);
		// The launcher's private sp holds its SoundPool, and Shadow.extract returns the
		// ShadowAssetSoundPool behind it so tests can read what it recorded.
		return Shadow.extract((SoundPool) sp.get(launcher));
	}

	@Test
	public void startsFullScreenWithTheBannerOverTheGameView() throws Exception {
		ViewGroup content = launcher.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		// The libGDX view comes first and the banner second, so the banner draws over the game,
		// anchored top left.
		assertEquals(2, layout.getChildCount());
		assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) launcher.getGraphics()).getView(), layout.getChildAt(0));
		assertSame(launcher.adView, layout.getChildAt(1));
		int[] rules = ((RelativeLayout.LayoutParams) launcher.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// loadedRequest is private to the ads AdView class; being set shows that loadAd was
		// called.
		Field request = launcher.adView.getClass().getDeclaredField("loadedRequest");
		request.setAccessible(true);
		assertNotNull("the banner was requested", request.get(launcher.adView));
	}

	@Test
	public void interstitialAtTheFirstTickThenAfterThreeGameOvers() {
		// The spy replaces the launcher's ad before the first tick, and within 100 ms that ad is
		// loaded and shown once.
		InterstitialAd ad = spy(launcher.myinterstitialAd);
		launcher.myinterstitialAd = ad;
		idle(100);
		verify(ad).loadAd(any());
		verify(ad).show();

		GameScreen.isgameoveradshowntimes = 2;
		// At 2 the counter triggers nothing; at 3 the next tick loads and shows again and resets
		// the counter to 0.
		idle(1000);
		verify(ad).loadAd(any());
		GameScreen.isgameoveradshowntimes = 3;
		idle(200);
		verify(ad, times(2)).loadAd(any());
		verify(ad, times(2)).show();
		assertEquals(0, GameScreen.isgameoveradshowntimes);

		// Calling showInterstitialAds on the game loads an ad as well, for a third load.
		launcher.game.showInterstitialAds();
		verify(ad, times(3)).loadAd(any());
	}

	@Test
	public void chainsawSoundLoadsFromTheAssetsAndLoopsOnceLoaded() throws Exception {
		ShadowAssetSoundPool pool = soundPool();
		byte[] expected = Files.readAllBytes(Paths.get("src/main/assets/sounds/chainsawstatic.ogg"));
		assertEquals(expected.length, pool.loaded.getLength());
		// aapt stores the .ogg uncompressed: the descriptor points at its bytes in the resource apk
		try (RandomAccessFile apk = new RandomAccessFile("target/chainsawmassacre.ap_", "r")) {
			byte[] read = new byte[expected.length];
			apk.seek(pool.loaded.getStartOffset());
			apk.readFully(read);
			assertArrayEquals(expected, read);
		}
		assertEquals(null, pool.played);

		// Nothing plays before the load completes; then sound 1 plays at volume 0.6 on both sides,
		// priority 1, loop 3000000 and rate 0.5.
		pool.listener.onLoadComplete(null, 1, 0);
		assertEquals(new ShadowAssetSoundPool.Playback(1, 0.6f, 0.6f, 1, 3000000, 0.5f), pool.played);
	}

	@Test
	public void audioLoopFollowsTheChainsawSpeedAndExitsOnMustexit() throws Exception {
		ShadowAssetSoundPool pool = soundPool();
		pool.listener.onLoadComplete(null, 1, 0);
		// GL never runs here, so create() never builds the GameScreen: a Mockito mock of it
		// stands in, and only its public rezachkaspeed and mustexit fields are read.
		GameScreen screen = mock(GameScreen.class);
		screen.rezachkaspeed = 1.2f;
		launcher.game.Game_Screen = screen;
		idle(300);
		// The audio handler copies rezachkaspeed into the pool's rate, and the test expects a
		// change to reach the pool within 10 ms.
		assertEquals(1.2f, pool.rate, 0f);
		screen.rezachkaspeed = 0.7f;
		idle(10);
		assertEquals(0.7f, pool.rate, 0f);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		screen.mustexit = true;
		// mustexit set to true makes the launcher kill its own process within 10 ms.
		idle(10);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void recreatedActivityStopsTheOldLoopsAndLoadsItsOwnSound() throws Exception {
		ShadowAssetSoundPool pool = soundPool();
		pool.listener.onLoadComplete(null, 1, 0);
		launcher.game.Game_Screen = mock(GameScreen.class);
		idle(300);
		AndroidLauncher old = launcher;
		// recreate() destroys the old activity: both of its handlers must drop their pending
		// runnables and its pool must be released, while the new activity loads the sound into a
		// pool of its own.
		launcher = controller.recreate().get();
		assertFalse(old.handler.hasCallbacks(old.runnable));
		assertFalse(old.audiohandler.hasCallbacks(old.runnableaudiofunc));
		assertTrue(pool.released);
		assertNotNull("the new activity loads its own chainsaw sound", soundPool().loaded);
	}
}
