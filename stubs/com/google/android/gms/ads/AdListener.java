// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real SDK.
package com.google.android.gms.ads;

/**
 * Receives an ad's events; every callback does nothing unless overridden.
 */
public class AdListener {
	public void onAdClosed() {}

	public void onAdOpened() {}

	public void onAdLoaded() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdLeftApplication() {}
}
