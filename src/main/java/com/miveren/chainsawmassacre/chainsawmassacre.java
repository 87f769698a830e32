package com.miveren.chainsawmassacre;

import com.badlogic.gdx.Game;

public class chainsawmassacre extends Game  {
	public boolean isandroid;
	public chainsawmassacre(boolean gisandroid)
	{
		isandroid = gisandroid;
	}
	
	public GameScreen Game_Screen = null;
	
	
	@Override
	public void create() {		

		// Built in create rather than the constructor because graphics resources exist only once
		// create runs.
		Game_Screen = new GameScreen(this, isandroid);
		setScreen(Game_Screen);
	}
	


	
	public void showInterstitialAds()
	{
		
		
	}

}
