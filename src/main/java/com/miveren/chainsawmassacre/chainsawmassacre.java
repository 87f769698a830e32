/*
 * Game entry point that makes the single GameScreen in create and passes interstitial ad requests
 * to the ActionResolver if one has been set.
 */
package com.miveren.chainsawmassacre;

import com.badlogic.gdx.Game;
import com.miveren.chainsawmassacre.android.ActionResolver;

public class chainsawmassacre extends Game  {
	public boolean isandroid;
	public chainsawmassacre(boolean gisandroid)
	{
		isandroid = gisandroid;
	}
	
	public GameScreen Game_Screen = null;
	// Handed in by the Android launcher; the desktop game has none.
	public ActionResolver actionResolver = null;
	
	
	@Override
	public void create() {		

		Game_Screen = new GameScreen(this, isandroid);
		setScreen(Game_Screen);
	}
	


	
	public void showInterstitialAds()
	{
		if (actionResolver != null) actionResolver.showOrLoadInterstital();
		
	}

}
