// Stand-in for the Google Mobile Ads SDK, which no registry here serves: not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner view. There is no ad service here: a request is answered at once with an empty ad,
 * and the view shows only its background.
 */
public class AdView extends View {
	private AdListener adListener;
	private AdRequest loadedRequest;

	public AdView(Context context) {
		super(context);
	}

	/** There is no ad service to name the unit to. */
	public void setAdUnitId(String adUnitId) {}

	public void setAdSize(AdSize adSize) {}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * This stub loads without an ad size or unit id, while the SDK's AdView throws
	 * IllegalStateException if either is missing.
	 */
	public void loadAd(AdRequest request) {
		loadedRequest = request;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}
}
