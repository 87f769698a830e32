/*
 * Runs the libGDX game full screen in an Android activity and adds a banner ad at the top left, an
 * interstitial ad and a looping sound. onCreate builds the game, the layout, both ads and the
 * sound pool, then starts a 200 ms timer. The timer loads an interstitial on its first tick and
 * whenever the game's counter passes 2, and the interstitial listener shows the ad once it has
 * loaded. When the sound is playing and the game screen exists, a 5 ms loop sets the playback rate
 * from the game and kills the process when the game asks to exit. onDestroy stops both loops and
 * releases the pool.
 */
package com.miveren.chainsawmassacre.android;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.media.SoundPool.OnLoadCompleteListener;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.miveren.chainsawmassacre.GameScreen;
import com.miveren.chainsawmassacre.chainsawmassacre;

import java.io.IOException;

public class AndroidLauncher extends AndroidApplication  implements ActionResolver{
	
	/**
	 * When false, no banner view is created or added, but the interstitial is still set up.
	 */
	public  boolean enableads=true;
	
	/**
	 * Kept per activity, so a recreated activity loads its own sound pool and starts its audio
	 * loop again.
	 */
	private  boolean soundsloaded=false;
	/**
	 * Holds at most one stream, and only the chainsaw loop is ever loaded into it.
	 */
	private  SoundPool sp;
	private  String admobunitid="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private  String admobinterstid="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	

	/**
	 * Created in onCreate, and showOrLoadInterstital dereferences it, so that method must not run
	 * before onCreate.
	 */
	public InterstitialAd myinterstitialAd=null;
	private  int testsoundp=0;	
	private int chainsawsound=0;
	public AdView adView=null;
	public chainsawmassacre game=null;
	
	
	
	/**
	 * Only requests a load, and the listener set in onCreate calls show() when onAdLoaded fires.
	 * The work is posted to the UI thread so that callers on other threads can use this method.
	 */
	public void showOrLoadInterstital(){
		  try {
				runOnUiThread(new Runnable() {public void run() {
			    AdRequest interstitialRequest = new AdRequest.Builder()
			    .build();
			    myinterstitialAd.loadAd(interstitialRequest);	
		    }});
		  
		} catch (Exception e) 
		{            		    
		}	  	  
	   }
	
	
	
	/**
	 * Stays zero until the pool has loaded and play() returns a stream, and the timer waits for it
	 * to be positive before it starts the audio loop.
	 */
	private int chainsawstreamID=0;
	
	/**
	 * Both handlers belong to the thread that builds the activity, so their runnables run on the
	 * main looper.
	 */
	public Handler handler = new Handler();
	public Handler audiohandler = new Handler();
	
	
	public boolean firstshown=false;
	
	/**
	 * Reposts itself every 200 ms until onDestroy removes it. For example, if the counter is 3 it
	 * is reset to 0 and a load is requested, and if it is 2 nothing happens.
	 */
	public Runnable runnable = new Runnable() {
		   @Override
		   public void run() {
			   if(!firstshown){
				   firstshown=true;
				   GameScreen.isgameoveradshowntimes=0;
				       showOrLoadInterstital();
			   }else{
				   if (GameScreen.isgameoveradshowntimes >2){
					   GameScreen.isgameoveradshowntimes=0;
				       showOrLoadInterstital();
				   }
			   }
			   handler.postDelayed(this, 200);
			   // gameinited makes sure the audio loop is posted only once. It waits for
			   // Game_Screen because runnableaudiofunc dereferences it.
			   if(!gameinited&&chainsawstreamID>0&&AndroidLauncher.this.game!=null){
				   if(AndroidLauncher.this.game.Game_Screen!=null){
				     gameinited=true;
				     audiohandler.postDelayed(runnableaudiofunc, 10);
				   }
			   }
			   
		   }
		};
		
		public boolean gameinited=false;
	
		public Runnable runnableaudiofunc = new Runnable() {
			   @Override
			   public void run() {
				   // Exit is checked before setRate, so a pending exit kills the process without
				   // touching the pool.
				   if(game.Game_Screen.mustexit){
					   System.out.println("@@@REAL EXIT");
					   android.os.Process.killProcess(android.os.Process.myPid());
				   }
				   // The game's value is passed to the pool unchanged, about 200 times a second.
				   sp.setRate(chainsawstreamID,game.Game_Screen.rezachkaspeed);
				   audiohandler.postDelayed(this, 5);				   
			   }
			};
		
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		RelativeLayout layout = new RelativeLayout(this);		
	    // Window features must be requested before setContentView, which is called later in this
	    // method.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
	                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	    config.useWakelock=true;
		config.useAccelerometer=true;
		game=new chainsawmassacre(true);
		// Lets the game call back into showOrLoadInterstital.
		game.actionResolver=this;
		View gamev=initializeForView(game, config);				
		if(enableads){
			adView = new AdView(this);
			adView.setAdUnitId(admobunitid);
			adView.setAdSize(AdSize.BANNER);
			adView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("@Clicked Ad");
					
					
				}
			});
			adView.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					System.out.println("@onAdClosed");
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					System.out.println("@onAdOpened");
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					System.out.println("@onAdLoaded");
					AndroidLauncher.this.refreshbannerad();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					System.out.println("@onAdFailedToLoad");
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					System.out.println("@onAdLeftApplication");
				}					
			}  );			
			AdRequest adRequestTest = new AdRequest.Builder()
		    .build();	   
		   adView.loadAd(adRequestTest);			  
			 adView.refreshDrawableState();
			 adView.setBackgroundColor(Color.BLACK);
				
		  }
        //END BANNER AD		  
        
        myinterstitialAd = new InterstitialAd(this);        
        myinterstitialAd.setAdUnitId(admobinterstid);
        
        myinterstitialAd.setAdListener(new AdListener() {
	          @Override
		      public void onAdFailedToLoad(int errorCode) {
			             System.out.println("===INTERADFAILED==="+"@onAdFailedToLoad EC:"+errorCode);
			             super.onAdFailedToLoad(errorCode);
		      }
	          @Override
		      public void onAdLoaded() {
		             System.out.println("==INTERAD_LOADED!!!==="+"@onAdLoaded");
			         super.onAdLoaded();
			         // Shows the ad as soon as it loads, which is the only place the interstitial
			         // is displayed.
			         myinterstitialAd.show();
		      }
		      @Override
		      public void onAdClosed() {
		            System.out.println("===@OnAdClosed===");
		      }});
      
		// The game view is added first and the banner after it, so the banner is drawn above the
		// game.
		layout.addView(gamev);
		
		if(enableads){
			RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT); 
            layout.addView(adView,bannerParams);
		}
		setContentView(layout);     
		AssetManager aMan = getApplicationContext().getAssets();
		if(soundsloaded==false)
	        {
	        sp = new SoundPool(1,AudioManager.STREAM_MUSIC, 0);    
	        try {
				chainsawsound = sp.load(aMan.openFd("sounds/chainsawstatic.ogg"),0);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	
	    	 sp.setOnLoadCompleteListener(new OnLoadCompleteListener() {		 
				 @Override
					public void onLoadComplete(SoundPool soundPool, int mySoundId,
							int status) {					    
						// Plays at volume 0.6 on each side, priority 1, rate 0.5, and repeats
						// 3000000 times. play() returns 0 on failure, and a zero stream ID keeps
						// the audio loop from starting.
						chainsawstreamID = sp.play(chainsawsound, 0.6f, 0.6f, 1, 3000000, 0.5f);
						soundsloaded=true;						
					}
		        });			 
	        }
		
		//Interstital_timer		
		interstitialtimer();
		
	}
	
	/** Stops this activity's timers and frees its sound pool; a recreated activity makes its own. */
	@Override
	protected void onDestroy () {
		handler.removeCallbacks(runnable);
		audiohandler.removeCallbacks(runnableaudiofunc);
		// The loops are removed before release so that the audio loop cannot call setRate on a
		// released pool.
		sp.release();
		super.onDestroy();
	}

	/**
	 * Needs adView to be non-null, and it is only called from the banner's listener.
	 */
	public void refreshbannerad(){
		adView.refreshDrawableState();
		adView.setBackgroundColor(Color.BLACK);
	}
	
	
	public void interstitialtimer(){
		// The first tick comes after 100 ms, and the runnable then reposts itself every 200 ms.
		handler.postDelayed(runnable, 100);
	}
	
}
