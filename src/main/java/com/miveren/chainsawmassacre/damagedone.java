/*
 * One floating damage number. The constructor turns a damage amount into text, and each drawdamage
 * call, made once per frame by its owner, enlarges it, lifts it, drifts it sideways and fades it,
 * counting frames so the owner can drop it after 100.
 */
package com.miveren.chainsawmassacre;

public class damagedone {

	
	
	public int finaldamage;
	public String damagetext;
	public int framesdrawn;
	
	public float fontscales;
	public float fontalpha = 1.0f;

	//floating text offsets
	public float xxadder;
	public float yyadder;

	private boolean isplayer = false;
	
	
	public damagedone(float getdamage,boolean gisplayer)
	{
		isplayer = gisplayer;

		// The cast comes before the integer division: damage 4 gives 400 / 4 = 100, and 0.6 gives
		// 60 / 4 = 15.
		finaldamage = ((int)(100 * getdamage)/4);

	
		
		damagetext = "" + finaldamage + " ";
	}
	
	public void drawdamage()
	{

		// Scale starts at 0.5 on the first call, then grows 0.05 per call until it reaches 3.
		if (fontscales <= 0)
		{
			fontscales = 0.5f;
			
		}
		else if (fontscales < 3.0f)
		{
			
				fontscales += 0.05f;
			
		}
		
		if (yyadder <= 0)
		{
			
			yyadder = 1.0f;
		}
		else
		{
			
			// Each rise is 4 minus a thirtieth of the height, so it slows and nears 120 without
			// passing it.
			yyadder += (4.0f - (yyadder/30.0f));
		}
		
		//player damage drifts left, enemy damage drifts right
		if (isplayer)
		{
			if (xxadder >= 0)
			{
				
				xxadder = -1.0f;
			}
			else
			{
				
				// Player numbers speed up leftward: at -50 the step is 2.
				xxadder -= (1.0f - (xxadder/ 50.0f));
			}
		}
		else
		{
			if (xxadder <= 0)
			{
				
				xxadder = 1.0f;
			}
			else
			{
				
				// Enemy numbers slow down rightward, nearing 150.
				xxadder += (3.0f - (xxadder/ 50.0f));
			}
		}

		
		
		if (isplayer)
		{
			// Fades 0.02 per call once more than 40 units out, stopping before alpha reaches 0.
			if ((xxadder < -40) && (fontalpha > 0.02f))
			{
				fontalpha -= 0.02f;
			}
		}
		else
		{
			if ((xxadder > 40) && (fontalpha > 0.02f))
			{
				fontalpha -= 0.02f;
			}
		}
		
		
		
		
		// Owners remove the entry once this exceeds 100.
		framesdrawn += 1;
	}
}
