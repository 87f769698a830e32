/*
 * Runs one screen of a side-scrolling chainsaw game on libGDX. The constructor loads textures,
 * particles and sounds, sizes the camera and the HUD for one of three screen-height bands, and
 * creates the player. Each frame, render places the camera from the player's position and calls
 * gameLogicLoop, which spawns enemies by wave, removes dead ones and pays gold, checks the
 * countdown and game over, starts music, moves the player, runs any pending restart, and then
 * draws the scene and HUD. Touch handlers talk to the frame loop through flags: doattackone drives
 * the attack animation, engine pitch and damage, and mustrestartlevel defers a restart to the next
 * frame.
 */
package com.miveren.chainsawmassacre;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class GameScreen extends InputAdapter implements Screen{
	
	public Music Sound_BuyItem;
	public Music sound_bgloop;
	public Music sound_bgmusic;
		
	/**
	 * Static, so it is shared by every instance of this screen; it goes up on each restart and
	 * each game over.
	 */
	public static int isgameoveradshowntimes=0;
	
	public OrthographicCamera camera;
	
	AssetManager assetManager;
	
    /**
     * x, y and accelZ are written only by processAccelerometer.
     */
    float x,y,yy,accelZ;
    float acceldotpositionx;
   
	public Enemy EnemyZombie;
		   
    /**
     * These defaults are replaced in SetCameraAndWorldSize by the screen size divided by
     * proportionalscaler.
     */
    public float GAMEWIDTH=1280;
    public float GAMEHEIGHT=720;
     public   float DEGTORAD=(float) 0.0174532925;

    public   float RADTODEG=(float) 57.2957795;

   private boolean ismoveright=true;   
   private boolean accelavailable=true; 

   
   ParticleEffect bloodeffectright;
   
   ParticleEffect rezachkablood2;
   
   public  Texture coinimg;   
   public  Texture shieldimg;
   public  Texture AddHealthimg;
   public  Texture chainsawimg;
   
   public  Texture reloadlevelimg;
   public  Sprite reloadlevelsprite; 
   
   public  Texture playerimg;
   public  Texture environment_bg;
   public  Texture environment_tree;
   public  Texture leftarrow;
   public  Texture healthbgimg;
   public  Texture healthimg;
   public  Texture healthlinesimg;
   
   public  Texture enemyZombieSpriteSheet;
   public Animation<TextureRegion> enemyZombieAnimeWalkLeft;
   public  Texture enemyMaleLightSpriteSheet;   
   public  Texture enemySkeletonSpriteSheet;
   
 
   public  Sprite ShieldSprite;
   public Sprite AddHealthSprite;
   public  Sprite chainsawsprite;
   
   public  Sprite playerSprite;      
   public  Sprite environment_bgsprite;
   public  Sprite environment_treesprite;
   public  Sprite leftarrowsprite;
   public  Sprite healthbgsprite;
   public  Sprite CoinSprite;
   public  Sprite healthsprite;
   public  Sprite healthlinessprite;
 
   private SpriteBatch batch;
   
   public Texture PlayerSpritesheet;	
   public Animation<TextureRegion> walkrightanimation;
   public Animation<TextureRegion> animationattack;
 
   public float frametime; 
   
   public Animation<TextureRegion> staticanimation;
   public Animation<TextureRegion> animationattacktwo;
   
   public TextureRegion[] coinimgframes;
   
   final int RUN = 0;
   final int ATTACK = 1;
   final int STATIC=2;
   final int SECONDATTACK=3;
   
   public TextureRegion[][] playerframes;   
   public TextureRegion[][] playerframes2;
   public TextureRegion[] playerframes3;
   public TextureRegion[] playerframes4;
   public TextureRegion currentframe;  
   
   boolean doflipyy=false;
   boolean doflipxx=false;
   
   private BitmapFont font;
   boolean disablebg=false;
   
   /**
    * Horizontal offset added to the player's position when the current frame is drawn;
    * drawNormalTextures resets it to 76.25 every frame and then adjusts it for movement and
    * facing.
    */
   float torem=36;   
   
   public boolean animestart=false; 
   boolean positionswitch=false;
   /**
    * Not used in the code here.
    */
   float dpx=650; 
   
   public chainsawmassacre game;
   
   /**
    * Every live enemy; entries are added by the Spawn methods and removed and disposed by
    * ZombieRemoverCheck or restartLevel.
    */
   Array<Enemy> enemyarray=new Array<Enemy>();
   
       
   public Player player;
   /**
    * Layout code sets this per screen band, but drawNormalTextures recomputes it every frame from
    * the screen width and player.finxx, so spawns after the first frame use the recomputed value.
    */
   float enemyspawndistance;
   
   
   Enemy TempZombie;
   
   
   /**
    * Bounds for rezachkaspeed, which becomes the pitch of the looping engine sound.
    */
   float maxrezachkaspeed=1.5f;
  float minrezachkaspeed=0.6f;
   
   float startpos;
   
   
   public boolean mustexit=false;
   
   /**
    * Held between -80 and -40 in steps of 2; the chainsaw icon is drawn at the negated value, so
    * its angle runs from 80 (idle) down to 40 (attacking).
    */
   private int chainsawrotation=0;
   
   /**
    * Starting gold; it is spent in touchUp and earned in ZombieRemoverCheck.
    */
   public int GoldCoins=50;
   float handsyypos=140;
   float accelyypos=40;
      
   float finishflagposx=1000;
   
   private float prevAccelY=0;
   private float prevAccelX=0;
   
   public  float finalaccelmeasure=0;
   
   public boolean showbox2dobj=true;
  
   private int kills=0;
   private int timeroptimizer=0;
          
   public boolean isGameOver=false;
   
   private long gamestart_time=0;
   private long wave_check_time=0;
   /**
    * Whole seconds since gamestart_time; levelTimerCheck stops updating it once it reaches
    * timebeforestart.
    */
   private int wave_difference=0;
   /**
    * Countdown length in seconds before a wave spawns enemies; EnemySpawner raises it to 11 or 15
    * on later waves, and restartLevel sets it back to 6.
    */
   private int timebeforestart=6;
   
   private long nownanotime=0;
   
   public boolean levelpassed=false;
   
   public int numofsoundloaded=0;
   
   private boolean engineplaying=false;
   
   public boolean bgplaying=false;
   
   public long soundbgmusicid=0;
   
   public float bgmusicvolume=1f;
   
   public boolean looperplaying=false;
   
   private int zombiespawnedcounter=0;
   
   public boolean mustrestartlevel=false;
   
   /**
    * Engine pitch; it rises while attacking and settles back when idle, see drawNormalTextures.
    */
   public float rezachkaspeed=0;
   
   public boolean levelstarted=false;
   
   /**
    * Set by touchDown on the right sixth of the screen and cleared by every touchUp; it gates the
    * attack animation, enemy damage, blood effects and engine pitch.
    */
   public boolean doattackone=false;
   
   private boolean isandroid;
      
 /**
  * Converts world coordinates to screen-relative ones: subtracting the camera position and adding
  * half the game size puts the view's left edge at 0, and a fixed offset is then taken off. For
  * example, with the camera at x=0, GAMEWIDTH=320 and xxx=100, pxx = 100-0+160-111.93601 =
  * 148.06399.
  */
 public float[] getplayerPos(float xxx,float yyy){
    	
        float pxx=xxx-camera.position.x+GAMEWIDTH/2;
        float pyy=yyy-camera.position.y+GAMEHEIGHT/2;
        
    	pxx=pxx-111.93601f;
    	pyy=pyy-42.56f;
    	
    	float [] retval; retval=new float[2];
    	
    	retval[0]=pxx;
    	retval[1]=pyy;

    	return retval;
    	
    }
 
 
 
    /**
     * Same conversion as getplayerPos, but with a 25.5 offset on both axes.
     */
    public float[] getTirePos(float xxx,float yyy){
    	
        float pxx=xxx-camera.position.x+GAMEWIDTH/2;
        float pyy=yyy-camera.position.y+GAMEHEIGHT/2;
        
    	pxx=pxx-25.5f;
    	pyy=pyy-25.5f;
    	
    	float [] retval; retval=new float[2];
    	
    	retval[0]=pxx;
    	retval[1]=pyy;

    	return retval;
    	
    }
    
   
  /**
   * Renders one frame and also runs per-frame combat: it picks the player frame and draw offset,
   * ramps the engine pitch, draws the backgrounds, draws visible enemies while applying damage
   * both ways, draws the player, blood effects, trees, arrows, buttons and HUD text. It assumes
   * batch.begin is not already active, and player, sprites and particles must already exist.
   */
  public void drawNormalTextures(float delta){
	  
	  enemyspawndistance=Gdx.graphics.getWidth()-(player.finxx+40);
	
	    frametime+=delta;
	    
	    
	    torem=76.25f;
		
		// A dead player cannot keep attacking, even if the finger is still held down.
		if(doattackone){
			if(player.health<0.1f){
				doattackone=false;
			}
		
		}
		
	
	    // While the player moves, the walk cycle loops; frametime restarts from 0 only on the
	    // first frame of a new movement or attack phase.
	    if(player.ismoving){
		    	
			if(!animestart){
					animestart=true; frametime=0;
	    	}
	    	
	    	if(player.moveforward){
	    		torem-=1.25f;
	    		currentframe =walkrightanimation.getKeyFrame(frametime, true);
		    	if(currentframe.isFlipX()){doflipxx=true;} else{doflipxx=false;}
	   	    
	    		
	    	}else{
	    		
	    		currentframe =walkrightanimation.getKeyFrame(frametime, true);
	    		torem-=3.75f;
	    		
		    	if(currentframe.isFlipX()){doflipxx=false;} else{doflipxx=true;}
	    		
	    	}
	    	
  }else{
		
	  if(doattackone){
		    if(!animestart){
	    		animestart=true;  frametime=0;
	    	}
			
			// The pitch grows by 0.03 plus 1/140 of itself each frame until it hits 1.5. For
			// example, from 0.6 it becomes 0.6+0.03+0.0043 = 0.6343.
			if(rezachkaspeed<maxrezachkaspeed){
			
	     		rezachkaspeed=rezachkaspeed+0.03f+(rezachkaspeed/140f);
				
			}else{
				rezachkaspeed=maxrezachkaspeed;
			}
		   	       
	    	// hold the last attack frame by restarting the animation at its second frame
	    	if(currentframe==animationattack.getKeyFrames()[3]){
		    	frametime=0.15f;
		    }
	    	
	   // With looping off, getKeyFrame stops on the last key frame once frametime passes the
	   // animation's length.
	   currentframe =animationattack.getKeyFrame(frametime, false);
	   
	  }else{
		    
	      // Clearing animestart lets the next attack or move restart its animation from frame 0.
	      animestart=false;
	      currentframe =staticanimation.getKeyFrame(frametime, true);
	  
	  }
	  
		 // In the non-moving branch torem ends at 76.35 facing forward, 71.88 facing back, or
		 // 61.88 facing back while attacking; in the moving branch it ends at 75.0 forward or 72.5
		 // back.
		 if(player.moveforward){
		
			torem+=0.1f;
			  
		
			if(currentframe.isFlipX()){doflipxx=true;} else{doflipxx=false;}
		    		   	    			
		}else{
			
			
			torem-=4.37f;
			if(doattackone){
				torem-=10;
			}
			
	    	if(currentframe.isFlipX()){doflipxx=false;} else{doflipxx=true;}
			
		}
		
	
	 }		
	  	
	  
	  // When idle, the pitch eases toward 0.7: above 0.7 the step speed/70-0.01 is positive and
	  // lowers it (1.5 becomes about 1.4886), between 0.6 and 0.7 that step is negative and raises
	  // it, and below 0.6 it climbs by 0.04.
	  if(doattackone==false){
		 
		  if(rezachkaspeed>minrezachkaspeed){
			  rezachkaspeed=(float) (rezachkaspeed-(((rezachkaspeed/70f)-0.01)));
		   }else{				
		  	   rezachkaspeed=rezachkaspeed+0.04f;
		   }
	
	  }  

	  // sound_Engine exists only after checksounds has started it, which it does only when not on
	  // Android.
	  if(engineplaying){
	  
	  sound_Engine.setPitch(soundEngineID,rezachkaspeed); }
	 

	   // TextureRegion.flip toggles the shared region. Flipping X when it is already flipped while
	   // facing forward, or unflipped while facing back, leaves forward frames unflipped and
	   // backward frames mirrored, whatever state the previous frame left them in; Y is always
	   // flipped back to upright.
	   if(currentframe.isFlipY()){ doflipyy=true;} else{doflipyy=false;}
	   currentframe.flip(doflipxx,doflipyy);

	    batch.begin();
	  
	    startpos=700;
	   
	    // Three copies of the background are tiled side by side, each one sprite width to the
	    // right of the last, starting 700 units left of the negated camera x.
	    if(disablebg==false){
	    environment_bgsprite.setPosition((-startpos-camera.position.x), 2);
	   	environment_bgsprite.draw(batch);
	   
	    environment_bgsprite.setPosition((-startpos-camera.position.x)+environment_bgsprite.getWidth(), 2);
	   	environment_bgsprite.draw(batch);
	 	   
	   environment_bgsprite.setPosition((-startpos-camera.position.x)+environment_bgsprite.getWidth()*2, 2);
	   	environment_bgsprite.draw(batch);
	   
	    }
	 	
   // Reset each frame and recounted in the enemy loop below; the blood effect and other code read
   // it.
   player.Enemiesinfront=0;
	int alreadyattackingcount=0;
	   
    nownanotime= System.nanoTime();
	   
   // Only visible enemies are drawn or take part in combat; each one gets the same nanoTime stamp
   // for this frame.
   for (int i=0;i<enemyarray.size;i++) {
	   
	       TempZombie=enemyarray.get(i); 	   
	       if(TempZombie.isvisible){
	       
	       TempZombie.Draw(delta,batch,camera,nownanotime);
	     
	       
	    	TempZombie.minposx=player.PosX+75;
	     
		     // An enemy counts as in front of the player when it is alive and its x is less than
		     // 88 units ahead of the player.
		     if(player.PosX+88>TempZombie.PosX && TempZombie.health>0){
		   		
				     TempZombie.infrontofplayer=true;
				  	 player.Enemiesinfront++;
				  	 // at most two enemies take chainsaw damage per frame
				  	 if(player.moveforward){
						  if(alreadyattackingcount<2){
					           if(doattackone){					   
							   TempZombie.damageEnemy(player.currentDamage);
							   alreadyattackingcount++;
					           }
					        }
					     }  
		     }else{
				  	 TempZombie.infrontofplayer=false;
		     }
		   
			 // living enemies cannot walk through the player
			 if(player.PosX+83>TempZombie.PosX && TempZombie.health>0){
			   		 	   // Living enemies closer than 83 units are pushed back to exactly 83
			   		 	   // units ahead.
			   		 	   TempZombie.PosX=player.PosX+83;
			 }
		     
		     
		     float damagetotake=TempZombie.damagetotake;
		     
		     // Damage the enemy has queued is moved to the player in one step, and the queue is
		     // emptied by subtracting the same amount.
		     if(damagetotake>0.0f){
		    	 
		    	 player.damagePlayer(damagetotake);
		    	 TempZombie.damagetotake=TempZombie.damagetotake-damagetotake;
		     }
		   
	       }
	    
	 }

	    // Screen x of the player: the world x plus the facing and movement offset, minus the
	    // camera x.
	    float pex=player.PosX+torem-camera.position.x;
	  

	    float pey=player.PosY-32;
	    
	    batch.draw(currentframe,  pex, pey);
	    
	 
	    player.drawhealthbar(batch,pex, pey);

	    bloodeffectright.setPosition(126f+pex, 87+14+pey);
	    
	    rezachkablood2.setPosition(129+pex,75+15+pey);
	    
		  // Blood sprays only while attacking forward into at least one enemy and the current
		  // frame is one of attack frames 2 to 4. The long duration keeps it running, and setting
		  // the duration to 0 stops both effects once the attack ends or no enemy is left in
		  // front.
		  if(player.moveforward && player.Enemiesinfront>0 && doattackone
				  && (currentframe==playerframes2[1][2] || currentframe==playerframes2[1][3] || currentframe==playerframes2[1][4])){
				   bloodeffectright.setDuration(120000);
		  }else if(bloodeffectright.isComplete()==false && (doattackone==false || player.Enemiesinfront<1)){
					   bloodeffectright.setDuration(0); rezachkablood2.setDuration(0); bloodcounter=0;
		  }
		  
	    
	    bloodeffectright.draw(batch,delta);
	    
	    rezachkablood2.draw(batch,delta);
	    
	    // While the main spray runs, the second effect restarts once it has finished and more than
	    // 15 frames have been counted.
	    if(bloodeffectright.isComplete()==false){
	    	
	    	if(rezachkablood2.isComplete()==true){
	    		if(bloodcounter>15){
	    		    rezachkablood2.setDuration(120000);
	    		    bloodcounter=0;
	    		}
	    		bloodcounter++;
	    	}
	    }
	    
		    if(disablebg==false){
	    
	    
	    float startpostwo=530;
	    
	   // Trees are drawn over the characters; scenedelimeter scales how fast they move with the
	   // camera, and at its value of 1 they scroll with the camera like the background.
	   environment_treesprite.setPosition(-startpos-camera.position.x*scenedelimeter+environment_bgsprite.getWidth()*1-startpostwo, 2);
	      environment_treesprite.draw(batch);
	 	   
	      environment_treesprite.setPosition(-startpos-camera.position.x*scenedelimeter+environment_bgsprite.getWidth()*2-startpostwo, 2);
	      environment_treesprite.draw(batch);
	    }
	   
	   // The arrow sprite is forced unflipped for the left arrow, then flipped to draw the right
	   // arrow; the check at the top undoes the previous frame's flip.
	   if (leftarrowsprite.isFlipX()) {  leftarrowsprite.flip(true, false); }
	   
	   leftarrowsprite.setPosition(LeftArrXX, LeftArrYY);
	   leftarrowsprite.draw(batch);
	   
	   // the flipped left arrow is drawn again as the right arrow
	   leftarrowsprite.flip(true, false);  
	    // The right arrow sits one scaled arrow width plus arrowspace from the left edge, which is
	    // also the value passed to the Player constructor.
	    leftarrowsprite.setPosition(leftarrowsprite.getWidth()*leftarrowsprite.getScaleX()+arrowspace, LeftArrYY);
	    leftarrowsprite.draw(batch); 
	    
	    
	    reloadlevelsprite.draw(batch);

	    
	    if(doattackone){
	    
	    	// Each attacking frame raises the rotation by 2 toward -40; from -80 that takes 20
	    	// frames.
	    	if(chainsawrotation<-40){
    	    	 chainsawrotation=chainsawrotation+2;
    	    }
	    	
	    }else{
	    	
	    	if(chainsawrotation>-80){
	    	 chainsawrotation=chainsawrotation-2;
	    	}
	    	
	    }
	    
	    chainsawsprite.setRotation(-chainsawrotation);
	    
	    chainsawsprite.draw(batch);
	    
	    CoinSprite.draw(batch);
	    
	    AddHealthSprite.draw(batch);
	    
	    ShieldSprite.draw(batch);
	    
	    font.draw(batch, " Gold: "+GoldCoins, textpositionsXX[0], textpositionsYY[0]);
	    
	    font.draw(batch, "Cost: $"+healthcost, textpositionsXX[1], textpositionsYY[1]);
	   
	    font.draw(batch, shieldlevel+"   Cost: $"+shieldcost, textpositionsXX[2], textpositionsYY[2]);
	   
	    // The wave title and remaining seconds are shown only during the countdown before spawning
	    // starts.
	    if(wave_difference<timebeforestart){
	    	
	    	// The shift left for the title follows the font scale chosen in LoadResources: 1 gives
	    	// 20, 2 gives 40 and 2.5 gives 50.
	    	float remwidth=50f; 
	    	if(font.getScaleX()<1.5f){ remwidth=20f; }
	    	else if(font.getScaleX()<2.5f){ remwidth=40f;  }
	    	
	    	// Integer division keeps the centre at whole pixels.
	    	font.draw(batch, "Wave "+currentwave, (Gdx.graphics.getWidth()/2)-remwidth, (Gdx.graphics.getHeight()/2)+50);
	    	font.draw(batch, (timebeforestart-wave_difference)+" ", (Gdx.graphics.getWidth()/2), (Gdx.graphics.getHeight()/2));
	    	
	    }
	   
	    // Indices 0 to 4 of the text position arrays hold gold, health cost, shield, kills and
	    // wave, set per screen band in LoadResources.
	    infotext="Kills: "+kills;
	    
	    font.draw(batch, infotext, textpositionsXX[3], textpositionsYY[3]);
	    
	    font.draw(batch, "Wave: "+currentwave, textpositionsXX[4], textpositionsYY[4]);
	 
	    if(isGameOver){
	    	 font.draw(batch, "Game Over!", (Gdx.graphics.getWidth()/2), (Gdx.graphics.getHeight()/2));
		   
	    }
	    
	    batch.end();
  
  }
  
 
  
  /**
   * Reads the accelerometer, then overwrites y and x with 0 and 50, so only accelZ keeps the
   * measured value.
   */
  private void processAccelerometer () {
	  
  	accelZ = Gdx.input.getAccelerometerZ();
  	 
  	y=(Gdx.input.getAccelerometerY()-0.35f)*10;
  	x=Gdx.input.getAccelerometerX()*10;
  	
      y=0;
      x=50;
         	
        }



/**
 * Must run after LoadResources, which creates leftarrowsprite and sets arrowspace, and after the
 * health bar sprites exist, since the Player receives them.
 */
private void CreateObjects(){

	  player=new Player(0,42.0f,36f,10.5f,(leftarrowsprite.getWidth()*leftarrowsprite.getScaleX())+arrowspace,healthbgsprite,healthsprite,healthlinessprite);
	  
	// The plain InputAdapter comes first and handles no events, so every event falls through to
	// this screen's handlers.
	Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter(), this));
	// Catching BACK stops the system from closing the app, so keyDown can count the presses.
	Gdx.input.setCatchKey(Input.Keys.BACK, true);

	
}

  
  
  /**
   * Resources load first, since SetCameraAndWorldSize needs none of them but CreateObjects needs
   * the sprites and layout values.
   */
  public GameScreen(chainsawmassacre game,boolean gisandroid){ 
	   
	  isandroid=gisandroid;
	  LoadResources();
	  SetCameraAndWorldSize();
	  CreateObjects();
      
	  accelavailable = Gdx.input.isPeripheralAvailable(Input.Peripheral.Accelerometer);
	          
}

 
  
  /**
   * Each effect is started and then given a 1 ms duration so it ends almost at once;
   * drawNormalTextures later sets a long duration to run it again.
   */
  public void LoadParticles(){
	    
	    bloodeffectright=new ParticleEffect();
	    bloodeffectright.load(Gdx.files.internal("particles/blood4.p"), Gdx.files.internal("particles"));
	   
	    bloodeffectright.start();
	    bloodeffectright.setDuration(1);
	    
	    rezachkablood2=new ParticleEffect();
	    rezachkablood2.load(Gdx.files.internal("particles/rezachka3.p"), Gdx.files.internal("particles"));
	   
	    rezachkablood2.start();
	    rezachkablood2.setDuration(1);
		
	}

 
  
   public void LoadSoundEffects(){
	    Sound_BuyItem=Gdx.audio.newMusic(Gdx.files.internal("sounds/buyitem1.ogg"));
	    
  }
  
  /**
   * Loads every texture and builds the animations, sprites, batch and font, then lays out the HUD
   * for one of three screen-height bands and fills the level timers.
   */
  public void LoadResources(){
	 
	  LoadParticles();
	  LoadSoundEffects();
	  	   
	  
	  coinimg = new Texture("coinsprite.png");
	  shieldimg = new Texture("shield1.png");
	  AddHealthimg = new Texture("addhealth.png");
	  chainsawimg = new Texture("chainsaw.png");
	 
	  healthbgimg = new Texture("healthbg.png");
	  healthimg = new Texture("health.png");
	  healthlinesimg = new Texture("healthlines.png");
	  playerimg = new Texture("player.png");
	  environment_bg = new Texture("environment_bg.jpg");  
	  
	  environment_tree = new Texture("tree.png");    
	  leftarrow = new Texture("leftarrow.png");
	  
	  
	  enemyZombieSpriteSheet = new Texture("zombie.png");
	  enemySkeletonSpriteSheet = new Texture("elemental.png");
	  enemyMaleLightSpriteSheet = new Texture("male_light.png");
	  
	  // The coin sheet is cut into four equal rows of one column each.
	  TextureRegion[][] tmpcoinreg = TextureRegion.split(coinimg, coinimg.getWidth(), coinimg.getHeight()/4);
	  coinimgframes = new TextureRegion[4];
	  
	  coinimgframes[0] = tmpcoinreg[0][0];
	  coinimgframes[1] = tmpcoinreg[1][0];
	  coinimgframes[2] = tmpcoinreg[2][0];
	  coinimgframes[3] = tmpcoinreg[3][0];
	  
	  PlayerSpritesheet = new Texture("playersprites.png");   	  
	  // The player sheet has four rows cut at different column widths: 8 equal columns for the
	  // walk row 0, 130-pixel cells for the attack row 1, 102-pixel cells for the two idle frames
	  // in row 2, and 145-pixel cells for the five frames of row 3.
	  playerframes = TextureRegion.split(PlayerSpritesheet, PlayerSpritesheet.getWidth()/8, PlayerSpritesheet.getHeight()/4);
	  
	  playerframes2 = TextureRegion.split(PlayerSpritesheet, 130, PlayerSpritesheet.getHeight()/4);
	  
	  TextureRegion[][] tmpx = TextureRegion.split(PlayerSpritesheet, 102, PlayerSpritesheet.getHeight()/4);
	  
	  playerframes3=new TextureRegion[2];
	  
	  playerframes3[0] = tmpx[2][0];
	  playerframes3[1] = tmpx[2][1];
	  
	  TextureRegion[][] tmpxtwo = TextureRegion.split(PlayerSpritesheet, 145, PlayerSpritesheet.getHeight()/4);
	  
	  playerframes4=new TextureRegion[5];
	  
	  playerframes4[0] = tmpxtwo[3][0];
	  playerframes4[1] = tmpxtwo[3][1];
	  playerframes4[2] = tmpxtwo[3][2];
	  playerframes4[3] = tmpxtwo[3][3];
	  playerframes4[4] = tmpxtwo[3][4];
	  
	  // Frame durations in seconds: walk 0.10, attack 0.15, idle 0.20 and second attack 0.2.
	  walkrightanimation = new Animation(0.10f, playerframes[0]);
	  animationattack = new Animation(0.15f, playerframes2[1]);
	  staticanimation = new Animation(0.20f, playerframes3);
	  
	  animationattacktwo = new Animation(0.2f, playerframes4);
	  
	  reloadlevelimg = new Texture("buttons/reloadlevel_button.png");
	  reloadlevelsprite= new Sprite(reloadlevelimg);
	  
	  playerSprite= new Sprite(playerimg);
	  
	  environment_bgsprite= new Sprite(environment_bg);
	  
	  environment_treesprite= new Sprite(environment_tree);
	  
	  leftarrowsprite= new Sprite(leftarrow);
	  healthbgsprite= new Sprite(healthbgimg);
	  healthsprite= new Sprite(healthimg);
	  healthlinessprite= new Sprite(healthlinesimg);
	  chainsawsprite=new Sprite(chainsawimg);
	  
	  AddHealthSprite=new Sprite(AddHealthimg);
	  
	  ShieldSprite=new Sprite(shieldimg);
	  
	  CoinSprite=new Sprite(coinimg);
	  
	  batch = new SpriteBatch();
	 
	  
	  font = new BitmapFont();
	  font.setColor(Color.WHITE);
	  
	  enemyspawndistance=700;
	  
	 // layout for small, medium and large screen heights
	 if(Gdx.graphics.getHeight()<=370){  
		 arrowspace=20; enemyspawndistance=350;
		 rangexmax=120;
		
		 font.getData().setScale(1);
		 
		 CoinSprite.setScale(0.4f);
		 AddHealthSprite.setScale(0.4f);
		 ShieldSprite.setScale(0.4f);
		 
		 chainsawsprite.setScale(0.6f);
		 chainsawsprite.setX(Gdx.graphics.getWidth()-(chainsawsprite.getWidth()-40));
		 chainsawsprite.setY(110);
		 
		 // spriteposesy is the coin icon's base height; the text rows and the health and shield
		 // icons are placed relative to it.
		 spriteposesy=Gdx.graphics.getHeight()-150;
		 
		   textpositionsXX[0]=50f;
		   textpositionsYY[0]=spriteposesy+35f;
		   
		   textpositionsXX[1]=55f;
		   textpositionsYY[1]=spriteposesy+7f;
		   
		   textpositionsXX[2]=30f;
		   textpositionsYY[2]=spriteposesy-20f;
		   
		   textpositionsXX[3]=25f;
		   textpositionsYY[3]=spriteposesy+77f;
		   
		   textpositionsXX[4]=25f;
		   textpositionsYY[4]=spriteposesy+57f;
	
		   
		   CoinSprite.setPosition(10, spriteposesy);
		   
		   AddHealthSprite.setPosition(5, spriteposesy-(AddHealthSprite.getHeight()*AddHealthSprite.getScaleY()+5));
			   
		   // The shield icon sits below the health icon by the health icon's scaled height, the
		   // coin icon's scaled height and a 12-pixel gap.
		   ShieldSprite.setPosition(10, spriteposesy-(AddHealthSprite.getHeight()*AddHealthSprite.getScaleY()+12+(CoinSprite.getHeight()*CoinSprite.getScaleY())));
			   
		 reloadlevelsprite.setScale(0.5f);
		 
		 // The reload button is right-aligned using its scaled width, 90 pixels in from the right
		 // edge.
		 reloadlevelsprite.setX((Gdx.graphics.getWidth()-(reloadlevelsprite.getWidth()*reloadlevelsprite.getScaleX()))-90);
		 reloadlevelsprite.setY(Gdx.graphics.getHeight()-reloadlevelsprite.getHeight());
		 
		 leftarrowsprite.setScale(0.5f);
		 
	 LeftArrXX=0; LeftArrYY=0;
	 
	 }else if(Gdx.graphics.getHeight()<=580){
		 arrowspace=20; enemyspawndistance=540;
		 
		 rangexmax=120;
		  
		 font.getData().setScale(2f);
		  
		 CoinSprite.setScale(0.7f);
		 AddHealthSprite.setScale(0.7f);
		 ShieldSprite.setScale(0.7f);
		 
		 chainsawsprite.setScale(0.8f);
		 chainsawsprite.setX(Gdx.graphics.getWidth()-(chainsawsprite.getWidth()-30));
		 chainsawsprite.setY(110);
			 
		 spriteposesy=Gdx.graphics.getHeight()-185;
		 
		   textpositionsXX[0]=57f;
		   textpositionsYY[0]=spriteposesy+37.0f;
		   
		   textpositionsXX[1]=66f;
		   textpositionsYY[1]=spriteposesy-5f;
		   
		   textpositionsXX[2]=27f;
		   textpositionsYY[2]=spriteposesy-43f;
		   
		   textpositionsXX[3]=20f;
		   textpositionsYY[3]=spriteposesy+107f;
		   
		   textpositionsXX[4]=20f;
		   textpositionsYY[4]=spriteposesy+77f;
		   
	
		   
		   CoinSprite.setPosition(10, spriteposesy-3);
		   
		   AddHealthSprite.setPosition(5, spriteposesy-(AddHealthSprite.getHeight()*AddHealthSprite.getScaleY()+5));
			   
		   ShieldSprite.setPosition(10, spriteposesy-(AddHealthSprite.getHeight()*AddHealthSprite.getScaleY()+12+(CoinSprite.getHeight()*CoinSprite.getScaleY())));
			   
	 	 
		 reloadlevelsprite.setScale(0.5f);
		 
		 reloadlevelsprite.setX((Gdx.graphics.getWidth()-(reloadlevelsprite.getWidth()*reloadlevelsprite.getScaleX()))-90);
		 reloadlevelsprite.setY(Gdx.graphics.getHeight()-reloadlevelsprite.getHeight());
	     
		 leftarrowsprite.setScale(0.65f);
		 
	LeftArrXX=0; LeftArrYY=10;

	 }else{
	 arrowspace=40; enemyspawndistance=800;
	 rangexmax=120; 
	  font.getData().setScale(2.5f);
	 
	  CoinSprite.setScale(1f);
	  AddHealthSprite.setScale(1f); 
	  ShieldSprite.setScale(1f);
	  
	  chainsawsprite.setScale(1);
	  chainsawsprite.setX(Gdx.graphics.getWidth()-(chainsawsprite.getWidth()-5));
	  chainsawsprite.setY(110);
	  
	  
	  spriteposesy=Gdx.graphics.getHeight()-260;
	 
	  textpositionsXX[0]=74f;
	  textpositionsYY[0]=spriteposesy+40f;
	   
	   textpositionsXX[1]=84f;
	   textpositionsYY[1]=spriteposesy-20f;
	   
	   textpositionsXX[2]=34f;
	   textpositionsYY[2]=spriteposesy-74f;
	   
	   textpositionsXX[3]=20f;
	   textpositionsYY[3]=spriteposesy+130f;
	   
	   textpositionsXX[4]=20f;
	   textpositionsYY[4]=spriteposesy+90f;
	   
	   CoinSprite.setPosition(20, spriteposesy-3);
	   
	   AddHealthSprite.setPosition(15, spriteposesy-(AddHealthSprite.getHeight()*AddHealthSprite.getScaleY()+5));
		   
	   ShieldSprite.setPosition(20, spriteposesy-(AddHealthSprite.getHeight()*AddHealthSprite.getScaleY()+12+(CoinSprite.getHeight()*CoinSprite.getScaleY())));
	  
	  reloadlevelsprite.setScale(0.8f);
	  
	  reloadlevelsprite.setX((Gdx.graphics.getWidth()-(reloadlevelsprite.getWidth()*reloadlevelsprite.getScaleX()))-60);
	  reloadlevelsprite.setY(Gdx.graphics.getHeight()-reloadlevelsprite.getHeight());
	  leftarrowsprite.setScale(1f);
	  LeftArrXX=10;
	  LeftArrYY=10;
	 }
	  
	 // Whatever the band, the reload button ends at scale 1 and 10 pixels below the top-aligned
	 // position its branch set.
	 reloadlevelsprite.setScale(1f);
	 reloadlevelsprite.setY(reloadlevelsprite.getY()-10);
	     
	 
	 LoadSounds();
	  
	
	  SetLevelTimers();
	     
	this.game=game;

  }
  
  
  /**
   * Only indices 1 to 11 are filled; index 0 and 12 to 19 stay at 0.
   */
  public void SetLevelTimers(){
	  
	 leveltimers[1]=60; leveltimers[2]=80; leveltimers[3]=50;
	 leveltimers[4]=60; leveltimers[5]=50; leveltimers[6]=80;
	 leveltimers[7]=80; leveltimers[8]=80; leveltimers[9]=80;
	 leveltimers[10]=80; leveltimers[11]=80;
	 
  }
  
  /**
   * Divides the screen size to give the camera's world size, and is passed to every Enemy.
   */
  float proportionalscaler=4f;
  
  float graphicsdensity=1f;
  
  /**
   * The world view is a quarter of the screen in each axis; for example, a 1280x720 screen gives a
   * 320x180 camera, centred at x=0 and y=70.5 until render moves it.
   */
  public void SetCameraAndWorldSize(){
	  
	    graphicsdensity=Gdx.graphics.getDensity();
	    
   
  GAMEWIDTH=Gdx.graphics.getWidth()/proportionalscaler;
    	GAMEHEIGHT=Gdx.graphics.getHeight()/proportionalscaler;
    	
    System.out.println(GAMEWIDTH+"HEI:"+GAMEHEIGHT);
    
   camera = new OrthographicCamera(GAMEWIDTH,GAMEHEIGHT);
    camera.viewportWidth = GAMEWIDTH;
    camera.viewportHeight = GAMEHEIGHT;
     
    camera.position.set(0, 70.5f, 0);
    
    camera.update();
    
    System.out.println("CAMD2"+(camera.viewportWidth/2)+"WI"+Gdx.graphics.getWidth()+"HEI:"+Gdx.graphics.getHeight());
	
  }
  
  
  @Override
	 public void render(float delta) {
	  
	  
	  // The viewport is fixed at 1280x720 pixels whatever the actual screen size.
	  Gdx.gl.glViewport(0,0,1280,720);
	  Gdx.gl.glClearColor(1.f, 0.f, 0.f, 1.f);
	  
	  Gdx.gl.glClearColor(0.f, 0.f, 0.f, 1.f);
	  Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	  
	  // The camera stays at -GAMEWIDTH until the player plus rangexmax passes GAMEWIDTH, then
	  // follows. With GAMEWIDTH=320 and rangexmax=120, PosX=200 gives -320, matching the fixed
	  // value, and PosX=300 gives 420-640 = -220.
	  float camposxx=-GAMEWIDTH;
	  
	  if(player.PosX+rangexmax>GAMEWIDTH){
		  camposxx=(player.PosX+rangexmax)-(2*GAMEWIDTH);
		  
	  }
	  
	  camera.position.set(camposxx, 70.5f, 0);
	  camera.update();
	  
	  gameLogicLoop(delta);
	  
  }
  
  
  /**
   * Frames counted while the main blood effect runs, used to space restarts of the second effect.
   */
  private int bloodcounter;
  
  
  private long soundEngineID;
  
  private Sound sound_Engine;
  
  
  /**
   * Clearing levelstarted means the next touchDown starts the level again.
   */
  public void resetTimer(){
	  
	 levelstarted=false;
	 kills=0;
	 
  }
  
  /**
   * Runs from gameLogicLoop when mustrestartlevel is set, so the restart happens between frames
   * rather than inside a touch handler.
   */
  public void restartLevel(){
	  
	  mustrestartlevel=false;
	   isgameoveradshowntimes++;
	    
	    player.resetPosition();
	    
	    player.RevivePlayer();

	   
	    // ResetWaveTimer also restarts the music and zeroes wave_difference, so with
	    // timebeforestart back at 6 the countdown shows again.
	    ResetWaveTimer();
		
	    for(int i=0;i<enemyarray.size;i++) enemyarray.get(i).dispose();
	    // libGDX removeRange treats both ends as inclusive, so 0 to size-1 clears the whole array
	    // after each enemy is disposed.
	    if(enemyarray.size>0 ){ enemyarray.removeRange(0,enemyarray.size-1); }
	    
	    replaybgmusic();
    
        timebeforestart=6;
    
        isGameOver=false;
	
  }
  
  /**
   * Hit test on the sprite's unscaled width and height from its x and y, with strict bounds, so a
   * touch exactly on an edge misses. For example, on a 720-pixel-high screen a touch at y=100 is
   * tested as y=620.
   */
  public boolean checkSpriteTouch(int touchx, int touchy, Sprite tsprite){
	    
	    // touch y grows downwards, sprite y grows upwards
	    int Ytouch=Gdx.graphics.getHeight()-touchy;
	    
	    if(touchx<tsprite.getX()+tsprite.getWidth() && touchx>tsprite.getX()){ if(Ytouch<tsprite.getY()+tsprite.getHeight() && Ytouch>tsprite.getY()  ){    return true;  }   }
	    
	    return false;
 }
  
  /**
   * Health has a fixed price, while the shield price grows by a quarter, rounded down, after each
   * purchase: 200, 250, 312, 390.
   */
  public int healthcost=80;
  public int shieldcost=200;
  public  int shieldlevel=0;
  
  /**
   * The reload button is checked first and works even after game over; the shop icons are ignored
   * once the game is over.
   */
  @Override
	 public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		  
		if(checkSpriteTouch(screenX, screenY, reloadlevelsprite)==true){
		

			System.out.println("==RELOAD LEVEL==");
			
			mustrestartlevel=true;
		
		}else if(isGameOver==false && checkSpriteTouch(screenX, screenY, AddHealthSprite)==true){
		    
			  if(GoldCoins>=healthcost){
				  // Health is sold only when gold covers the price and health is below 90.
				  if(player.health<90){
			  
				  Sound_BuyItem.play();
				  GoldCoins=GoldCoins-healthcost;
				  player.refillhp();

			  } }

			  System.out.println("==ADD HEALTH==");
			  
		  }else if(isGameOver==false && checkSpriteTouch(screenX, screenY, ShieldSprite)==true){
			  
			  System.out.println("==ADD SHIELD==");
			  if(GoldCoins>=shieldcost){
				  // Shield levels stop at 9, each adding 0.5 armor.
				  if(shieldlevel<9){
			  
				  Sound_BuyItem.play();  
				  GoldCoins=GoldCoins-shieldcost;
				  player.Armor=player.Armor+0.5f;
				  shieldlevel=shieldlevel+1;
				  shieldcost=shieldcost+(shieldcost/4);
				  
				  System.out.println("==ADD SHIELD DONE==");
				  
				  }
				
			  }
			  
		}
	 
     // Lifting any finger ends the attack, even if another finger is still on the attack zone.
     if(doattackone){ doattackone=false; }
		  
	 player.touchUp(screenX, screenY, pointer, button);
	
	   
	   return true;
	   
	 }
  
  /**
   * The first touch of a level sets levelstarted, which levelTimerCheck needs before it can
   * declare game over.
   */
  @Override
	 public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		 
       if(levelstarted==false){    	 
    	   levelstarted=true;
       }
    	   	   
       // Touches on the health or shield icons, or any touch after game over, go no further; the
       // purchase itself happens in touchUp.
       if(isGameOver==true || checkSpriteTouch(screenX, screenY, AddHealthSprite)==true){
		   
	   }else if(isGameOver==true || checkSpriteTouch(screenX, screenY, ShieldSprite)==true){
		   
	   }else{
		   
               // A touch outside the attack zone cancels the attack; every accepted touch is also
               // passed to the player for movement.
               if(isGameOver==false && levelpassed==false){
	
	             // touches on the rightmost sixth of the screen start the chainsaw attack
	             if(screenX>(Gdx.graphics.getWidth()/2)+(Gdx.graphics.getWidth()/3)  ){
	        	 
	        	 if(player.health>0){
	            doattackone=true; 
	        	 }else{
	        	 doattackone=false; 
	        	 }
	        	
		     }else{
		    	 
		    	 doattackone=false;
		    	
		    }
				

		     player.touchDown(screenX, screenY, pointer, button);
		    
                }
		   
	   }
	   
	   return true;
	   
 }

  
  /**
   * Only acts once checksounds has created the music; it stops the looping track and restarts the
   * intro, whose completion listener starts the loop again.
   */
  public void replaybgmusic(){
   if(bgplaying==true){ 
	    	
			  if(sound_bgloop!=null && sound_bgloop.isLooping()){
			 				  sound_bgloop.stop();
							  }
							  
							  sound_bgmusic.stop();
							  sound_bgmusic.play();
							  sound_bgmusic.setVolume(bgmusicvolume);
							 
									  looperplaying=false;
								  
					}
   
  }
  
  public void LoadSounds(){
  }
  
   private long last_check=0;
   
   /**
    * wave_difference is recomputed only while it is below timebeforestart. For example, 3.5e9 ns
    * elapsed becomes 3500 ms as an int and then 3 whole seconds.
    */
   public void levelTimerCheck(){
      
	if(timebeforestart>wave_difference){	 
	 wave_check_time=System.nanoTime();
	 wave_difference=((int) ((wave_check_time-gamestart_time)/1E06))/1000;
	
	}
	
    if(levelstarted==true ){
         if(isGameOver==false && levelpassed==false){
	// Game over is declared once, on the first frame with health below 1 after the level has
	// started; the synthetic touchUp releases the player's held input.
	if(player.health<1){   
		      	isgameoveradshowntimes++;
		      	isGameOver=true;
		      	player.touchUp(5, 5, 0, 0);
	          }
	}
    }
   
  }
  
  /**
   * Restarts the music and the countdown clock; EnemySpawner calls it on every wave change.
   */
  public void ResetWaveTimer(){
	  
	  replaybgmusic();
	  
	  gamestart_time=System.nanoTime();
	  wave_check_time=System.nanoTime();
	  wave_difference=((int) ((wave_check_time-gamestart_time)/1E06))/1000;
	  
  }
  
  /**
   * BigDecimal is built from the exact binary value of the double, then rounded half up to the
   * given number of decimal places; negative places throw.
   */
  public static double round(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    BigDecimal bd = new BigDecimal(value);
	    bd = bd.setScale(places, RoundingMode.HALF_UP);
	    return bd.doubleValue();
	}
  
  
  /**
   * The first call starts the countdown clock and the music, and sets bgplaying before the music
   * files are opened, so a failure is printed and not retried. The assetManager argument is not
   * read.
   */
  public void checksounds(AssetManager assetManager){
	     
  	if(bgplaying==false ){
  	
  		gamestart_time=System.nanoTime();
  		wave_check_time=System.nanoTime();
  		wave_difference=((int) ((wave_check_time-gamestart_time)/1E06))/1000;
          	
       	 try{
       	  
       	  bgplaying=true;
       
     	  sound_bgloop= Gdx.audio.newMusic(Gdx.files.internal("sounds/LoopsS44_looper2.ogg"));
          sound_bgmusic= Gdx.audio.newMusic(Gdx.files.internal("sounds/LoopsS44_start.ogg"));
         
                         
	      sound_bgmusic.play();
	      
		  sound_bgmusic.setVolume(bgmusicvolume);
		  
          // once the intro finishes, switch to the looping track
          sound_bgmusic.setOnCompletionListener(new Music.OnCompletionListener() {
       		
       		@Override
       		public void onCompletion (Music music) {
       			
       			 sound_bgloop.setLooping(true);
       			 sound_bgloop.play();  
       			 sound_bgloop.setVolume(bgmusicvolume);
       			 
       			 System.out.println("PLAYLOOPER");
       		}
      
       	});
		    	  
		  }catch (Exception exc) {
				
			  System.out.println("EXC:"+exc.getMessage());
				
		  }
  	}   
  	
  	// The engine loop starts once, only when not on Android, at volume 0.4, pitch 0.5 and centre
  	// pan; its id is kept for setPitch in drawNormalTextures.
  	if(engineplaying==false && isandroid==false  ){
  		
  				engineplaying=true;
  			    
  			      sound_Engine=Gdx.audio.newSound(Gdx.files.internal("sounds/chainsawstatic.ogg"));
  			      soundEngineID=sound_Engine.loop(0.4f, 0.5f, 0);
  			      
  			      System.out.println("@@Static_Loaded");
		  
	}
  
  }
  

  /**
   * Both bounds are inclusive; for example, randInt(1,6)<3 is true for 1 or 2, a 2 in 6 chance.
   */
  public static int randInt(int min, int max) {

      Random rand=new Random();

      // nextInt excludes the top value, so add 1 to make it inclusive
      int randomNum = rand.nextInt((max - min) + 1) + min;

      return randomNum;

  }
  
  
  public void SpawnElemental(){
	  
	  Enemy NewZombie;
	  
       // New enemies appear enemyspawndistance ahead of the player at a fixed height, sharing the
       // health bar sprites.
       NewZombie = new Enemy(player.PosX+enemyspawndistance, 40.0f, 10.0f, 10.0f,enemySkeletonSpriteSheet,ENEMYTYPE_SKELETON,proportionalscaler,healthbgsprite,healthsprite,healthlinessprite);
	   enemyarray.add(NewZombie);
    
  }
  
   public void SpawnMaleLight(){
	  
	  Enemy NewZombie;  
	  NewZombie = new Enemy(player.PosX+enemyspawndistance, 40.0f, 10.0f, 10.0f,enemyMaleLightSpriteSheet,ENEMYTYPE_MALE_LIGHT,proportionalscaler,healthbgsprite,healthsprite,healthlinessprite);
	  enemyarray.add(NewZombie);   
    
     }


   
   public void SpawnZombie(float posxplus){
	  
	  Enemy NewZombie;
	  
     // posxplus spaces out enemies spawned on the same frame, as in wave 5's group of three.
     NewZombie = new Enemy(player.PosX+enemyspawndistance+posxplus, 40.0f, 10.0f, 10.0f,enemyZombieSpriteSheet,ENEMYTYPE_ZOMBIE,proportionalscaler,healthbgsprite,healthsprite,healthlinessprite);
     enemyarray.add(NewZombie);
	  
   }
   
   
   
   /**
    * Type codes stored on each Enemy and checked in ZombieRemoverCheck to choose the gold reward.
    */
   public int ENEMYTYPE_ZOMBIE=1;
   public int ENEMYTYPE_SKELETON=2;
   public int ENEMYTYPE_MALE_LIGHT=3;
   
   public int []leveltimers=new int[20];
   
   public int currentwave=1;
   public int scenedelimeter=1;
   
   
   /**
    * Frames since the last spawn; starting high makes the first eligible frame spawn at once.
    */
   private int zombcntwait=18000;
   
   int levelwidthmultiplier=30;
   
   /**
    * Frames to wait before the next spawn, redrawn after each spawn; at 60 frames per second, 90
    * to 120 is about 1.5 to 2 seconds.
    */
   int nextwaittime=180;
  
   /**
    * Remembers the wave seen last, so the wave-change reset runs once per change.
    */
   public int prevwave=1;
  
   
   /**
    * Spawning waits for the countdown and stops at game over. The kill count picks the wave: under
    * 10 is wave 1, then 40, 90, 140, 200, 250, 280 and 400 mark waves 2 to 8, and 400 or more
    * leaves the wave unchanged. Each new wave restarts the countdown at 11 or 15 seconds.
    */
   public void EnemySpawner(){
		
	   if(wave_difference>=timebeforestart && !isGameOver){
		 
	  // the wave is chosen by the kill count
	  if(kills<10){
		  
		  currentwave=1;
		  prevwave=1;
		  timebeforestart=6;
		  
	  }else if(kills<40){
		  
		  currentwave=2;
		 
		  if(prevwave!=currentwave){
		  ResetWaveTimer();
		  prevwave=currentwave;
		  timebeforestart=11;
		  
		  System.gc();
		  }
		  
	  }else if(kills<90){
		  
		  currentwave=3;
		  if(prevwave!=currentwave){
		  ResetWaveTimer();
		  prevwave=currentwave;
		  timebeforestart=15;
		   }
		  
	  }else if(kills<140){
		 
		    currentwave=4;
		    if(prevwave!=currentwave){
			  ResetWaveTimer();
			  prevwave=currentwave;
			  timebeforestart=15;
			  }
		
	  }else if(kills<200){
		  
		    currentwave=5;
		    if(prevwave!=currentwave){
			  ResetWaveTimer();
			  prevwave=currentwave;
			  timebeforestart=15;
			  }
		  
	  }else if(kills<250){
		  
		    currentwave=6;
		    if(prevwave!=currentwave){
			  ResetWaveTimer();
			  prevwave=currentwave;
			  timebeforestart=15;
			  }
		 
	  }else if(kills<280){
		  
		    currentwave=7;
		    if(prevwave!=currentwave){
			  ResetWaveTimer();
			  prevwave=currentwave;
			  timebeforestart=15;
			  }
		  
	  }else if(kills<400){
		   
		    currentwave=8;
		    if(prevwave!=currentwave){
			  ResetWaveTimer();
			  prevwave=currentwave;
			  timebeforestart=15;
			  }
		   
	  }

	  // A spawn event happens when the wait passes nextwaittime; with 30 or more enemies nothing
	  // spawns, but the wait still resets.
	  if(zombcntwait>nextwaittime){   
		  
		  if(enemyarray.size<30){
		  
		  if(currentwave==1){
				  SpawnZombie(0);
				  nextwaittime=randInt(90,120);
		  }else if(currentwave==2){
					  SpawnZombie(0);
					  nextwaittime=randInt(30,60);
			  }else if(currentwave==3){
					  if(randInt(1,6)<3){ SpawnElemental(); }else{ SpawnZombie(0); }
					 nextwaittime=randInt(90,120);
			  }else if(currentwave==4){
					  if(randInt(1,6)<3){ SpawnElemental(); }else{ SpawnZombie(0); }
					 nextwaittime=randInt(30,60);
				  
			  }else if(currentwave==5){
					  
					    // zombiespawnedcounter counts spawn events across waves. After a reset, a
					    // Male Light comes every sixth event here, every fourth in waves 6 and 7,
					    // and every second from wave 8 on.
					    if(zombiespawnedcounter>5){ SpawnMaleLight(); zombiespawnedcounter=0; }else{ 
					    	if(randInt(1,6)<3){ SpawnElemental(); }else{ SpawnZombie(0); SpawnZombie(60); SpawnZombie(120); }
					    
					    }
					  
					 nextwaittime=randInt(90,120);
				  
			  }else if(currentwave==6){
				  
				  if(zombiespawnedcounter>3){ SpawnMaleLight(); zombiespawnedcounter=0; }else{ SpawnElemental(); }
					  
					 nextwaittime=randInt(80,100);
				  
			  }else if(currentwave==7){
				  
				    if(zombiespawnedcounter>3){ SpawnMaleLight(); zombiespawnedcounter=0; }else{ 
				    	SpawnElemental();
				    }
					  
					 nextwaittime=randInt(30,50);
				  
			  }else{
				
				    if(zombiespawnedcounter>1){ SpawnMaleLight(); zombiespawnedcounter=0; }else{ 
				    	SpawnElemental();
				    }
					  
					 nextwaittime=randInt(30,50);
				  
			  }
				
		  zombiespawnedcounter++;  
			 
		  }    
	  
		  zombcntwait=0;
      		
	 }
	  
	 zombcntwait++;  
          
   }
	   
  
  }
  
  public int waitframes1=0;
  
  /**
   * Checks begin once the frame counter passes 10. Dead enemies that report isremovezombie are
   * disposed and removed; otherwise each hasjustdied report adds a kill and 4, 10 or 20 gold by
   * type.
   */
  public void ZombieRemoverCheck(){
	  
	  waitframes1++;
	  
	  if(waitframes1>10){
		  
	  for(int i=0;i<enemyarray.size;i++){
		  
		    if(enemyarray.get(i).health<1 && enemyarray.get(i).isremovezombie()){ enemyarray.removeIndex(i).dispose();  
		    }else{
		    if(enemyarray.get(i).hasjustdied()){
		    kills++;
		    if(enemyarray.get(i).enemytype==ENEMYTYPE_ZOMBIE){
		    	 GoldCoins=GoldCoins+4;
		    }else if(enemyarray.get(i).enemytype==ENEMYTYPE_SKELETON){
		    	 GoldCoins=GoldCoins+10;
		    }else if(enemyarray.get(i).enemytype==ENEMYTYPE_MALE_LIGHT){
		    	 GoldCoins=GoldCoins+20;
		    }
		   }
		  
	  }
		  
	  } 
	  
	  }
	  
  	}
  
  
    /**
     * Order matters: spawning and removal run before the timer and game-over check, a pending
     * restart clears enemies before drawing, and drawing comes last so it shows this frame's
     * state.
     */
    public void gameLogicLoop(float delta){
    	 
		  EnemySpawner();
		  ZombieRemoverCheck();
		  
		  levelTimerCheck();
		  
		  checksounds(assetManager);
		  
		  player.UpdateMovement(assetManager);

		  if(accelavailable){	  
			  processAccelerometer();  
			  }
		  
		  if(mustrestartlevel==true){ restartLevel();    
		   }
		  
	
		  drawNormalTextures(delta);
    	
    }
  
  @Override
  public void resize(int width, int height) {}

  @Override
  public void show() {}

  @Override
  public void hide() {}

  @Override
  public void pause() {}

  @Override
  public void resume() {
  }

  @Override
  public void dispose() {
	  } 
  
  /**
   * Ten slots are made, but only indices 0 to 4 are set and drawn.
   */
  public float[] textpositionsXX=new float[10];   public float[] textpositionsYY=new float[10];

  public float LeftArrXX=20;     public float LeftArrYY=30;  
  
  /**
   * Set to 120 in every layout band; render uses it as the lead the player keeps from the camera
   * edge.
   */
  float rangexmax=0;  
  
  float arrowspace=50;
  
  
  @Override
	public boolean keyUp (int keycode) {
		
	return true;
	
  }
  
  
    int maxlevel=10;
   
    /**
     * Never reset, so presses anywhere in the session add up.
     */
    int backkeytimes=0;
    
	@Override
	public boolean keyDown (int keycode) {
		
		// the app exits on the third press of the back key
		if(keycode==Input.Keys.BACK){
		   	backkeytimes++;
			   if(backkeytimes>2){
			
			System.out.println("@@@GAME EXIT!");
			Gdx.app.exit();
			// mustexit is set after the exit request for any code that polls it.
			mustexit=true;
			   }
		}
		
	return true;
}
 
  String infotext="Kills:";
  
  /**
   * Set per screen band in LoadResources.
   */
  float spriteposesy=0;
  
}
