/*
 * Registered through AndroidLauncherTest's @Config; only checkGL20 is replaced, and the rest of
 * AndroidGraphics runs as usual.
 */
package com.miveren.chainsawmassacre.android;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for the device's GPU: libGDX asks EGL for OpenGL ES 2.0 through classes that
 * Robolectric can't run, so the check answers yes.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
