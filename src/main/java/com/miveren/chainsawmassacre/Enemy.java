/*
 * Keeps one enemy's world position, health and animation state, and draws it each frame. The
 * constructor splits the sprite sheet into an 8 by 8 grid and, by enemy type, builds walk, hurt,
 * attack and die animations from row 0 and sets walk speed, received-damage multiplier and
 * per-attack damage. Each Draw call advances the animation clock, picks a frame, adds
 * currentdamage to damagetotake about every 350 ms while infrontofplayer is set, moves the enemy
 * left, and draws sprite, health bar and damage numbers. damageEnemy lowers health; hasjustdied
 * and isremovezombie report death once and removal later.
 */
package com.miveren.chainsawmassacre;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Enemy {

	/**
	 * Screen position worked out in Draw: world PosX minus the camera x, and PosY lowered by a
	 * per-type amount.
	 */
	float imgposx;
	float imgposy;

	
	public TextureRegion currentframe;
	public float frametime;
	public float initx = 0; //initial position x axis
	public float inity = 0;
	
	public Texture enemySpriteSheet;
	public float health = 100.0f;
	
	/**
	 * Read by Draw to choose the attack animation and to run the attack timer; nothing in this
	 * class sets it.
	 */
	public boolean infrontofplayer = false;
	public float walkspeed = 3.0f;
	public float orgwalkspeed = walkspeed;
	
	public int frswitchwait = 2;
	private int frswitch= 0;
	
	/**
	 * Must be 1, 2 or 3 to match one of the private type codes below, since any other value leaves
	 * enemyframes and every animation unset and Draw reads them.
	 */
	public int enemytype = 1;
	public float minposx = -50.0f;
	private int ENEMYTYPE_ZOMBIE = 1;
	private int ENEMYTYPE_SKELETON = 2;
	private int ENEMYTYPE_MALE_LIGHT = 3;
	
	/**
	 * Cleared only by hasjustdied, so that method reports a death a single time.
	 */
	private boolean isalive = true;
	/**
	 * Counts isremovezombie calls made after health falls below 1.
	 */
	private float waitframes = 0.0f;
	
	/**
	 * World coordinates; Draw changes only PosX, through MoveLeftOnce and MoveRightOnce.
	 */
	public float PosX,PosY;
	/**
	 * Set by damageEnemy while alive; Draw shows the hurt animation and stops movement until that
	 * animation ends, then clears it.
	 */
	public boolean hasbeenattacked = false;
	
	private float recvdamagemultiplier = 1.0f; //how much damage enemy receives 1=100% 0.5 = 50% etc etc
	private BitmapFont font;
	
	
	/**
	 * Health bar position, 105 right of and 135 above the enemy's draw position.
	 */
	float finxx ;
	float finyy ;
	
	//Health bar stuff
	public Sprite healthbgsprite;
	public Sprite healthsprite;
	public Sprite healthlinessprite;
	public float OriginalHealthWidth;
	/**
	 * Copied from health on each draw, so full health of 100 gives a bar 100 units wide.
	 */
	float healthwidth;
	
	//Animations here
	public Animation<TextureRegion> WalkLeftAnimation;
	public Animation<TextureRegion> TakeDamageAnimation;
	public Animation<TextureRegion> AttackAnimation;
	public Animation<TextureRegion> DieAnimation;
	
		public float xxtoremove = 0;
		public float yytoremove = 0;
		public float currentdamage = 0.1f; //damage this enemy deals per attack
		public boolean wasinfront = false; //keep track of parsing change state
		public float damagetotake = 0.0f; //damage accumulated for the player to take
		
		/**
		 * Edge flag for the attack timer only; wasinfront does the same job for restarting the
		 * animation clock.
		 */
		public boolean wasinfrontofplayer = false;
		
		//time tracking between enemy attacks
		private long attack_mspassed = 0;
		/**
		 * Clock reading, in nanoseconds, from which the next attack interval is measured.
		 */
		private long startchecktime = 0;
	
	
	/**
	 * Cells of the split sheet indexed [row][column]; the zombie's movement compares currentframe
	 * against these cells by reference, which works because the animations hold these same
	 * objects.
	 */
	TextureRegion[][] enemyframes;

	
	public Enemy(float x, float y, float width, float height,Texture gspritesheet,int getenemytype,float getproportionalscaler,Sprite ghealthbgsprite,Sprite ghealthsprite,Sprite ghealthlinessprite) {
		
		//Health bar stuff
	 	healthbgsprite = new Sprite(ghealthbgsprite);
		// Each enemy gets its own sprite copies, so the rotating, scaling and resizing below leave
		// the passed-in sprites untouched.
		healthsprite = new Sprite(ghealthsprite);
		healthlinessprite = new Sprite(ghealthlinessprite);
		
		// Taken before rotate and scale, so it is the unscaled width.
		OriginalHealthWidth = healthsprite.getWidth();
		
		healthbgsprite.rotate(90);
		healthsprite.rotate(90);
		healthlinessprite.rotate(90);
		// Sprite.scale adds to the current scale, so a scale of 1 becomes 0.6.
		float scalefactor = -0.4f;
		healthbgsprite.scale(scalefactor);
		healthsprite.scale(scalefactor);
		healthlinessprite.scale(scalefactor);
		
		
		
		enemytype = getenemytype;
		enemySpriteSheet = gspritesheet;
		
		PosX = x;
		PosY = y;
		
		font = new BitmapFont();
		font.setColor(Color.GREEN);
		font.getData().setScale(1f);
		
		TextureRegion[] walkframes;
		
		if (enemytype == ENEMYTYPE_MALE_LIGHT)
		{
			// Integer division gives each cell's size; a 1024-pixel-wide sheet gives cells 128
			// pixels wide.
			enemyframes = TextureRegion.split(enemySpriteSheet, enemySpriteSheet.getWidth() / 8,  enemySpriteSheet.getHeight() / 8);
			 walkframes = new TextureRegion[4];
			 for (int i = 0; i < 4; i++)
			 {
				 walkframes[i] = enemyframes[0][i];
			 }
			 // Walk uses cells 0 to 3 of row 0 at 0.17 s each, so one loop lasts 0.68 s.
			 WalkLeftAnimation = new Animation(0.17f, walkframes);
			 
			 
			   TextureRegion[] takedamageframes = new TextureRegion[4];

			        for (int i = 0; i < 4; i++)
			        {
			        	// Hurt frames are cells 3 to 6 of row 0.
			        	takedamageframes[i] = enemyframes[0][i+3];
			        }
			     
			    		    TakeDamageAnimation = new Animation(0.15f, takedamageframes);
			 		 
			 		    	//Attacking male light
			 		    	TextureRegion[] attackframes = new TextureRegion[3];

						        for (int i = 0; i < 3; i++)
						        {
						        	// Attack frames are cells 3 to 5 of row 0.
						        	attackframes[i] = enemyframes[0][i+3];
						        }
						     
						        AttackAnimation = new Animation(0.18f, attackframes);
						 		 
							    TextureRegion[] dieframes = new TextureRegion[5];

							        for (int i = 0; i < 5; i++)
							        {
							        	// Die frames are cells 3 to 7; at 0.14 s each the
							        	// animation ends after 0.7 s.
							        	dieframes[i] = enemyframes[0][i+3];
							        }
							     
							        DieAnimation = new Animation(0.14f, dieframes);

			 
			 frswitchwait = 1000000;
			 
			 orgwalkspeed = 3;
			 walkspeed = orgwalkspeed;
			 
			 recvdamagemultiplier = 0.1f; //takes a tenth of the damage
			 
			 xxtoremove = 60;
		     yytoremove = 40;
		     
		  	
		     // Added to damagetotake once per attack interval in Draw.
		     currentdamage = 4f;
			
			
		}
		else if (enemytype == ENEMYTYPE_ZOMBIE)
		{
			enemyframes = TextureRegion.split(enemySpriteSheet, enemySpriteSheet.getWidth() / 8,  enemySpriteSheet.getHeight() / 8);
			walkframes = new TextureRegion[4];
			 for (int i = 0; i < 4; i++)
			 {
				 walkframes[i] = enemyframes[0][i];
			 }
			 // Faster walk than the other types: 0.12 s per frame, a 0.48 s loop.
			 WalkLeftAnimation = new Animation(0.12f, walkframes);
			 
			 
			   TextureRegion[] takedamageframes = new TextureRegion[4];

			        for (int i = 0; i < 4; i++)
			        {
			        	takedamageframes[i] = enemyframes[0][i+3];
			        }
			     
			    		    TakeDamageAnimation = new Animation(0.15f, takedamageframes);
			 		 
			 		    	//Attacking
			 		    	TextureRegion[] attackframes = new TextureRegion[3];

						        for (int i = 0; i < 3; i++)
						        {
						        	attackframes[i] = enemyframes[0][i+3];
						        }
						     
						        AttackAnimation = new Animation(0.18f, attackframes);
						 		 
							    TextureRegion[] dieframes = new TextureRegion[5];

							        for (int i = 0; i < 5; i++)
							        {
							        	dieframes[i] = enemyframes[0][i+3];
							        }
							     
							        DieAnimation = new Animation(0.14f, dieframes);

			 
			 frswitchwait = 1000000;
			 
			 orgwalkspeed = 3;
			 walkspeed = orgwalkspeed;
			 
			
			 xxtoremove = 60;
		     yytoremove = 40;
		     
		  	
		     // The zombie keeps the default multiplier of 1, so it takes full damage.
		     currentdamage = 0.6f;

			 
			 
		}
		else if (enemytype == ENEMYTYPE_SKELETON)
		{
			enemyframes = TextureRegion.split(enemySpriteSheet, enemySpriteSheet.getWidth() / 8,  enemySpriteSheet.getHeight() / 8);
			 walkframes = new TextureRegion[4];
			 for (int i = 0; i < 4; i++)
			 {
				 walkframes[i] = enemyframes[0][i];
			 }
			 WalkLeftAnimation = new Animation(0.15f, walkframes);
			 
			 
			   TextureRegion[] takedamageframes = new TextureRegion[4];

			        for (int i = 0; i < 4; i++)
			        {
			        	takedamageframes[i] = enemyframes[0][i+3];
			        }
			     
			    		    TakeDamageAnimation = new Animation(0.15f, takedamageframes);
			 		 
			 		    	//Attacking
			 		    	TextureRegion[] attackframes = new TextureRegion[3];

						        for (int i = 0; i < 3; i++)
						        {
						        	attackframes[i] = enemyframes[0][i+3];
						        }
						     
						        AttackAnimation = new Animation(0.15f, attackframes);
						 		 
							    TextureRegion[] dieframes = new TextureRegion[5];

							        for (int i = 0; i < 5; i++)
							        {
							        	dieframes[i] = enemyframes[0][i+3];
							        }
							     
							        DieAnimation = new Animation(0.14f, dieframes);

			 
			 frswitchwait = 1000000;
			 
			 // The skeleton moves 1 unit per Draw call instead of 3.
			 orgwalkspeed = 1;
			 walkspeed = orgwalkspeed;

			 xxtoremove = 60;
		     yytoremove = 40;
		     
		     recvdamagemultiplier = 0.2f; //a fifth of damage done !
		     
		     //how much damage deals per attack
		     currentdamage = 2f;
			 
			 
		}
		
		
		
		// Spawn point, kept apart from PosX and PosY, which change as the enemy moves.
		initx = x;
		inity = y; 

		
		
		
	}
	

	/**
	 * Returns true on the first call after health drops below 1 and false on all later calls,
	 * because isalive is cleared at the same moment.
	 */
	public boolean hasjustdied()
	{
		boolean toreturn = false;
		if (health < 1)
		{
			if (isalive)
			{
				toreturn = true;
				isalive = false;
				
			}
		
		}
		
		return toreturn;
		
	}
	
	//true once a dead enemy has waited long enough to be removed
	public boolean isremovezombie()
	{
		// Each call after death adds one to waitframes, so true comes from the 601st such call on;
		// at 60 calls a second that is ten seconds.
		if (health < 1)
		{
			waitframes += 1;
			if (waitframes > 600)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Floating damage numbers, queued by ShowDamage and advanced, drawn and removed in Draw.
	 */
	Array<damagedone> damagearray = new Array<damagedone>();
	private long start_time = 0;
	private long end_time = 0;
	private double difference = 0;
	public boolean isvisible = true;
	
	/**
	 * Does nothing once health is 0. Incoming damage is scaled by recvdamagemultiplier, so a hit
	 * of 4 on a male light enemy (0.1) removes 0.4 health.
	 */
	public void damageEnemy(float damage)
	{
		if (health > 0)
		{
		
		// When the scaled hit would reach zero, the remaining health is shown instead, so the
		// number never exceeds what was left.
		if (recvdamagemultiplier*damage >= health)
		{
			ShowDamage(health);
			health = 0;
		}
		else
		{
		
			health -= recvdamagemultiplier*damage;
			ShowDamage(recvdamagemultiplier*damage);
		}
		
		// Anything below 1 counts as dead: health is forced to 0 and the clock restarts so the die
		// animation plays from its first frame.
		if (health < 1)
		{
		
			frametime = 0;
			health = 0;
			
			
		}
		else
		{
			// The clock restarts only on the first hit of a hurt sequence, so hits landing while
			// already hurt don't restart the hurt animation.
			if (hasbeenattacked == false)
			frametime = 0;
			
			hasbeenattacked = true;
		}

		}
		
	}
	
	/**
	 * Adds a number only for the first hit or when more than 200 ms have passed since the last one
	 * shown; hits inside that window still cost health but show nothing.
	 */
	public void ShowDamage(float damage)
	{
		end_time = System.nanoTime();
	      difference = (end_time - start_time)/1e6;
	      
	      
	      if ((start_time == 0) || (difference > 200))
	      {
	    	  damagearray.add(new damagedone(damage,false));
	    	  start_time = System.nanoTime();
	      }
		
	}
	
	/**
	 * The bar is drawn only while health is above 0.
	 */
	public void drawhealthbar(Batch drawbatch,float x,float y)
	{
		finxx = 105 + x;
		finyy = 135 + y;
		
		healthbgsprite.setPosition(finxx,finyy);
		healthsprite.setPosition(finxx,finyy);
		healthlinessprite.setPosition(finxx,finyy);
		
		if (health > 0)
		{
			healthbgsprite.draw(drawbatch);
			healthsprite.draw(drawbatch);
			healthlinessprite.draw(drawbatch);
			
		}
		
		healthwidth = health;
		
		// The width is set after drawing, so it shows on the next call, whose setPosition replaces
		// the position given here.
		healthsprite.setBounds(x,y, healthwidth, healthsprite.getHeight());
		
		
		
	}
	
	/**
	 * nownanotime is the caller's clock reading, used for the attack timer.
	 */
	public void Draw(float delta, Batch tobatch,Camera camera,long nownanotime)
	{

		//Handle animation changes in this part of the code
		
		frametime += delta;
		
		// Entering or leaving the front of the player restarts the clock, so the attack or walk
		// animation begins at its first frame.
		if ((wasinfront == false) && (infrontofplayer == true))
		{
			frametime = 0;
			wasinfront = true;
			
		}
		else if ((infrontofplayer == false) && (wasinfront == true))
		{
			wasinfront = false;
			frametime = 0;
		}
		
		if (health < 1)
		{
			//death animation
			hasbeenattacked = false; //cant be attacked again !
			// Not looping, so after 0.7 s the last die frame stays on screen.
			currentframe = DieAnimation.getKeyFrame(frametime, false);
			DieAnimation.isAnimationFinished(frametime);
	
			
		}
		else 
		{
			 //attack if possible
			 if ((infrontofplayer == true) && (hasbeenattacked == false))
			 {
					
							
						// Chosen only while not hurt; a hit while in front switches to the hurt
						// frames until they finish.
						currentframe = AttackAnimation.getKeyFrame(frametime, true);
						
				
			 }
			
			 else  if (hasbeenattacked == true)
			 {
				currentframe = TakeDamageAnimation.getKeyFrame(frametime, false);
				
				
			 }
			 else //walk animation
			 {
				 currentframe = WalkLeftAnimation.getKeyFrame(frametime, true);
			 }
			
			 
			 //Attack player
			 
			 if (infrontofplayer == true)
			 {
			 
			                     // The first frame in front only starts the timer, so no damage is
			                     // dealt before a full interval passes.
			                     if (wasinfrontofplayer == false)
			                     {
			                     	wasinfrontofplayer = true;
			                     	startchecktime = nownanotime;
			                     	
			                     }
			                     else
			                     {
			                    	// Elapsed milliseconds; at 60 frames a second the first
			                    	// reading above 350 is about 367 ms, which adds currentdamage
			                    	// and restarts the timer.
			                    	attack_mspassed = (int)((nownanotime - startchecktime)/1e6);
			                    	
			                    	if (attack_mspassed > 350)
			                    	{
			                    		
			                    		startchecktime = System.nanoTime();
			                    		
			                    		
			                    		// damagetotake only grows in this class.
			                    		damagetotake += currentdamage;
			                    		
			                    	}

			                     }                        
			 }
			 else
			 {
				 // Leaving the front resets the edge flag, so the next approach waits a full
				 // interval again.
				 wasinfrontofplayer = false;
			 }
			 
			 // Hurt ends when the non-looping hurt animation finishes, 4 frames at 0.15 s, so 0.6
			 // s after the hit that reset the clock.
			 if ((hasbeenattacked == true) && (TakeDamageAnimation.isAnimationFinished(frametime)))
			 {
				 
				 hasbeenattacked = false;
			 }
			
			
		}
		
		
		// Movement checks only life and the hurt state, not infrontofplayer, so enemies keep
		// moving left while attacking.
		if (health > 0)
		{
		
			if (enemytype == ENEMYTYPE_MALE_LIGHT)
			{
				if (!hasbeenattacked)
					MoveLeftOnce(walkspeed);
				
				
				
			}
			else if (enemytype == ENEMYTYPE_ZOMBIE)
			{
				if (!hasbeenattacked)
				{
					// The zombie moves in steps tied to its frame: 3 left on cells 0, 1 and 4, and
					// walkspeed/16 (0.1875) right on cell 3; this runs for attack frames too.
					if ((currentframe == enemyframes[0][0]) || (currentframe == enemyframes[0][1]) ||  (currentframe == enemyframes[0][4]) )
					{
						MoveLeftOnce(walkspeed);
					}
					else if (currentframe == enemyframes[0][3])
					{
						MoveRightOnce(walkspeed/16);
					}
				}
				
			}
			else if (enemytype == ENEMYTYPE_SKELETON)
			{
				if (!hasbeenattacked)
				{
					MoveLeftOnce(walkspeed);	
				}
			}
			
			
		}
		
		if (enemytype == ENEMYTYPE_MALE_LIGHT)
		{
			// Offsets differ by type: 98 down for male light, 90 for the others, and the skeleton
			// 10 further left.
			imgposx = PosX - camera.position.x;
			imgposy = PosY-98;	
		}
		else if (enemytype == ENEMYTYPE_ZOMBIE)
		{
			imgposx = PosX - camera.position.x;
			imgposy = PosY-90;				
		}
		else if (enemytype == ENEMYTYPE_SKELETON)
		{
			imgposx = PosX - camera.position.x - 10;
			imgposy = PosY-90;				
		}
		
		tobatch.draw(currentframe,imgposx, imgposy);
		drawhealthbar(tobatch,imgposx,imgposy);
		
		
		if (damagearray.size > 0)
		{
			for (int i = 0;i<damagearray.size;i++)
			{
				// Each entry is advanced once per Draw before drawing, in green with its own scale
				// and alpha.
				damagearray.get(i).drawdamage();
				font.getData().setScale(damagearray.get(i).fontscales);
				font.setColor(0, 1, 0, damagearray.get(i).fontalpha);
				font.draw(tobatch,damagearray.get(i).damagetext, imgposx+ 90 + 30 + damagearray.get(i).xxadder,imgposy + 180 + 10 + damagearray.get(i).yyadder);
				
				// removeIndex(i--) keeps the index on the element that slides into the removed
				// slot; an entry goes after its 101st draw.
				if (damagearray.get(i).framesdrawn > 100)
					damagearray.removeIndex(i--);
				
				
			}
			
		}
		
		
	}

	/** Frees the font that each enemy makes for its damage numbers, once it leaves the game. */
	public void dispose()
	{
		font.dispose();
	}

	public void MoveRightOnce(float walkspd)
	{
		PosX+=walkspd;
	}
	
	public void MoveLeftOnce(float walkspd)
	{
		PosX-=walkspd;
	}
	
	
}
