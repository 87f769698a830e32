/*
 * Each @Implementation method replaces the SoundPool method of the same signature on every pool
 * created while the shadow is registered. AndroidLauncherTest reads the recorded fields directly,
 * which is why they are package-private.
 */
package com.miveren.chainsawmassacre.android;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test stand-in for the device's sound pool: Robolectric's own pool ignores loads from an
 * AssetFileDescriptor, so this one keeps the descriptor, the listener, the last play, the
 * last rate it is given and whether it was released.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
	/**
	 * Each field keeps only the latest value, so a second load, play or rate overwrites the first.
	 */
	AssetFileDescriptor loaded;
	OnLoadCompleteListener listener;
	Playback played;
	float rate;
	boolean released;

	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		loaded = afd;
		// Gives sound id 1 for every load, the same id the tests pass to onLoadComplete.
		return 1;
	}

	@Implementation
	@Override
	protected void setOnLoadCompleteListener(OnLoadCompleteListener listener) {
		this.listener = listener;
	}

	@Implementation
	@Override
	protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		played = new Playback(soundID, leftVolume, rightVolume, priority, loop, rate);
		// Records the call, then still runs ShadowSoundPool's own _play so its playback
		// bookkeeping continues.
		return super._play(soundID, leftVolume, rightVolume, priority, loop, rate);
	}

	@Implementation
	protected void setRate(int streamID, float rate) {
		this.rate = rate;
	}

	@Implementation
	protected void release() {
		// Only sets the flag; ShadowSoundPool's own release is not called.
		released = true;
	}
}
