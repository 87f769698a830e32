/*
 * Holds the player's health, armor, position and touch-driven movement, and draws the health bar
 * with red floating damage numbers. touchDown sets direction and ismoving for presses in the lower
 * screen area, touchUp clears ismoving, and UpdateMovement then moves PosX each frame within fixed
 * limits, slower with more Enemiesinfront. damagePlayer subtracts damage less armor and queues
 * numbers that drawhealthbar advances, draws and removes.
 */
package com.miveren.chainsawmassacre;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

import java.math.BigDecimal;

public class Player {

	private float motorSpeed = 100.0f;
	

	public float initx = 0; //player initial position x axis
	public float inity = 0;
	
	/**
	 * Divides walk speed in UpdateMovement; nothing in this class sets it.
	 */
	public int Enemiesinfront = 0;
	
	private float basemotorTorque = 424000.0f;
	private float fasterwheelspeed = 0.0f;
	public float playerscale = 3.0f;
	
	
	public float health = 100.0f;
	public float currentDamage = 4.0f;
	public float Armor = 0.0f;
	
	
	Array<damagedone> damagearray = new Array<damagedone>();
	private long start_time = 0;
	private long end_time = 0;
	private double difference = 0;
	
	public void refillhp()
	{
		health = 100.0f;
	}
	
	/**
	 * Armor is subtracted from each hit: damage 4 with armor 1 removes 3, and armor at or above
	 * the damage removes nothing. Health below 1 is clamped to 0.
	 */
	public void damagePlayer(float damage)
	{
		if (health > 0)
		{
		
		if (damage-Armor > 0)
		{
			health -= damage-Armor;
			ShowDamage(damage-Armor);
		}
		}
		
			if (health < 1)
			{
			
			
				health = 0;	
			}
	}
	
	/**
	 * Same 200 ms throttle as for enemies; true makes the number drift left.
	 */
	public void ShowDamage(float damage)
	{
		end_time = System.nanoTime();
	      difference = (end_time - start_time)/1e6;

	      if ((start_time == 0) || (difference > 200))
	      {
	    	  damagearray.add(new damagedone(damage,true));
	    	  start_time = System.nanoTime();
	      }
		
	}
	
	private long checkframecnt = 0;
	
	
	float raxspeed = 0;
	float laxspeed = 0;
	
	float finxx = 0;
	float finyy = 0;
	
	float healthwidth = 0;
	public float orgwalkspeed = 5.0f;
	/**
	 * Reset to orgwalkspeed at the start of each UpdateMovement, so a slowdown lasts one call.
	 */
	public float walkspeed = orgwalkspeed;
	
	public float basemotorsoundpitch = 0.6f;
	public float motorpitchdelim = motorSpeed + 6.0f;
	public boolean ismoving = false;
	public float currentmotorspeed = 0.0f;
	
	public float leftarrowposX;
		
	public boolean moveforward = true;
	public float PosX,PosY;
	
	
	public Sprite healthbgsprite;
	public Sprite healthsprite;
	public float OriginalHealthWidth;
	public Sprite healthlinessprite;

	
	private BitmapFont font;
	
	/**
	 * Uses the passed sprites themselves, not copies, so drawhealthbar's changes apply to those
	 * sprite objects.
	 */
	public Player(float x, float y, float width, float height,float gleftarrowposx,Sprite ghealthbgsprite,Sprite ghealthsprite,Sprite ghealthlinessprite) {
		
		leftarrowposX = gleftarrowposx;
		
		initx = x;
		inity = y;
		
		PosX = x;
		PosY = y;
		
		healthbgsprite = ghealthbgsprite;
		healthsprite = ghealthsprite;
		OriginalHealthWidth = healthsprite.getWidth();
		
		healthlinessprite = ghealthlinessprite;
		
		font = new BitmapFont();
		font.setColor(Color.GREEN);
		font.getData().setScale(1f);
		
		

	}
	
	/**
	 * Goes through the decimal string of the float, so roundfloat(1, 2.35f) gives 2.4; d is
	 * unboxed, so it must not be null.
	 */
	static public float roundfloat(int decimalPlace, Float d) {
	    BigDecimal bd = new BigDecimal(Float.toString(d));
	    bd = bd.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP);
	    return bd.floatValue();
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{

		if (this.health > 0)
		{
			// Touch y grows downward, so only the lower area counts: on a 1080-pixel-tall screen,
			// y above 400.
			if (screenY > Gdx.graphics.getHeight()/2.7f)
			{

		
				// Forward inside the 100-pixel zone starting at leftarrowposX, backward anywhere
				// left of it; touches right of the zone or exactly on its edge change nothing.
				if ((screenX > leftarrowposX) && (screenX < leftarrowposX + 100))
				{ 
					 moveforward = true;
					 ismoving = true;
					
				}
				else if (screenX < leftarrowposX)
				{
					 moveforward = false;
					 ismoving = true;
				}

				
			}
			
		
		}

		
		
		return true;
	}
	
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{

		// Any finger lifting stops movement, whichever pointer it was.
		ismoving= false;
		
		return true;
	}
	
	public void RevivePlayer()
	{
		health = 100;
		
	}
	
	public void resetPosition()
	{		
	
		PosX = initx;
		PosY = inity;
		
	}
	
	public void UpdateMovement(AssetManager assetManager)
	{
		

		walkspeed = orgwalkspeed;
		
		//skip movement if health is 0
		
		if (health > 0)
		{
		
			if (ismoving)
			{
	
				if (moveforward)
				{
			
					//enemies in front slow the player down
					if (Enemiesinfront > 0)
					{
						// Two enemies in front give 5 / (3 × 0.8) ≈ 2.08; one gives 3.125.
						walkspeed = orgwalkspeed / ((1 + Enemiesinfront)* 0.8f );
						
					}
					
					// Forward stops at x 1300, backward at -280.
					if (PosX < 1300)
					PosX +=  walkspeed;
					
					
	
				}
				else
				{
					if (PosX > -280)
					PosX -= walkspeed;
			
				}
		
			}
		}
		
	}
	
	public void drawhealthbar(Batch drawbatch,float x,float y)
	{
		
		
		// The bar shifts 15 units to one side or the other depending on facing.
		if (moveforward)
			finxx =x-15;
		else
			finxx =x+15;
		
		finyy =y;
		
		healthbgsprite.setPosition(finxx,finyy);
		healthsprite.setPosition(finxx,finyy);
		healthlinessprite.setPosition(finxx,finyy);
		
		healthbgsprite.draw(drawbatch);
		healthsprite.draw(drawbatch);
		healthlinessprite.draw(drawbatch);
		
		healthwidth = health;
		
		healthsprite.setBounds(x,y, healthwidth, healthsprite.getHeight());
		
		
		 if (damagearray.size > 0)
		{
			for (int i = 0;i<damagearray.size;i++)
			{
				
				damagearray.get(i).drawdamage();
				
				font.getData().setScale(damagearray.get(i).fontscales);
				font.setColor(1, 0, 0, damagearray.get(i).fontalpha);
				font.draw(drawbatch,damagearray.get(i).damagetext, finxx+30 + 30 + damagearray.get(i).xxadder,finyy+ 100 + 10 + damagearray.get(i).yyadder);
				
				// Entries leave after their 101st draw; i-- keeps the index on the element that
				// moved into the freed slot.
				if (damagearray.get(i).framesdrawn > 100)
					damagearray.removeIndex(i--);
				
				
			}
			
		}
		
		
		
	}

}
