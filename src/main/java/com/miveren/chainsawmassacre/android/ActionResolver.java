/*
 * Lets shared game code ask the platform to load an interstitial ad.
 */
package com.miveren.chainsawmassacre.android;

public interface ActionResolver {
	public  void showOrLoadInterstital();
}
