// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real SDK.
package com.google.android.gms.ads;

/**
 * A banner's size; only the standard banner is used.
 */
public final class AdSize {
	/**
	 * Holds no width or height in this stub, while the SDK's BANNER is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {}
}
