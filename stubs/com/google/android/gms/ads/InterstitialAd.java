// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad service here: a request is answered at once with an empty
 * ad, and show() has nothing to display.
 */
public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {}

	/** There is no ad service to name the unit to. */
	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	/**
	 * Shows nothing and never calls onAdOpened or onAdClosed, while the SDK displays a loaded ad
	 * and reports both.
	 */
	public void show() {}
}
