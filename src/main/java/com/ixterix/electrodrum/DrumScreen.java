/*
 * Shows the drum screen: eight round pads and three effect buttons, sized by scaling 720px-wide
 * reference values to the display width and wired to the shared SoundManager. onCreate reads the
 * screen width first, because scale() depends on it. It then fetches the SoundManager, loads the
 * banner and calls initViews, which finds the views and hands off to layoutViews. The radio group
 * sets soundKit, and onTouch uses it to pick an odd- or even-numbered track for each pad. Pressing
 * back releases the shared sounds.
 */
package com.ixterix.electrodrum;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixterix.steeldrum.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DrumScreen extends Activity implements View.OnClickListener, View.OnTouchListener {
	private SoundManager soundManager;
	Button jackButton;
	Button sitarButton;
	Button chimesButton;
	/**
	 * Filled in initViews from the ids button1 to button8, so index i maps to the id button(i+1).
	 */
	Button[] drumPads = new Button[8];
	Animation pressAnimation;
	LinearLayout upperLayer;
	LinearLayout mainButtonLayout;
	FrameLayout leftFrame;
	RadioGroup radioGroup;
	/**
	 * 0 plays the odd tracks and 1 the even ones; it starts at 0, so before any radio change the
	 * pads play tracks 1, 3, 5 and so on.
	 */
	int soundKit = 0;
	/**
	 * Set once in onCreate from the display metrics; if that lookup throws it stays 0 and every
	 * scaled size becomes 0.
	 */
	private int screenWidth;
	private AdView adView;
	private boolean firstLaunch = true;
	int touchCount = 0;

	// Scales a size given for a 720px-wide reference layout to the actual screen width.
	private int scale(int originalValue) {
		// Multiplies before dividing so truncation happens once: on a 1080px screen, scale(95) =
		// 102600 / 720 = 142.
		return (originalValue * screenWidth) / 720;
	}
	
	private void initViews() {
		pressAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
		sitarButton = (Button) findViewById(R.id.sitar);
		jackButton = (Button) findViewById(R.id.jack);
		chimesButton = (Button) findViewById(R.id.chimes);
		upperLayer=(LinearLayout)findViewById(R.id.uppr_layer);
		
		for (int i = 0; i < drumPads.length; i++) { 
			// getIdentifier resolves the id by name at run time; a name that does not resolve
			// gives id 0, findViewById returns null, and the listener call below throws.
			drumPads[i] = (Button) findViewById(getResources().getIdentifier("button" + (i + 1), "id", getPackageName()));
			drumPads[i].setOnTouchListener(this);
		}
		
		// The params are changed in place without calling setLayoutParams; this runs inside
		// onCreate before the first layout pass, so the new sizes still take effect. Every pad
		// gets the same 95-unit square but its own margins.
		FrameLayout.LayoutParams buttonParams =(FrameLayout.LayoutParams) drumPads[0].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.topMargin = scale(50);
		buttonParams.leftMargin = scale(73);
		
		buttonParams =(FrameLayout.LayoutParams) drumPads[1].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.leftMargin = scale(25);
		
		buttonParams =(FrameLayout.LayoutParams) drumPads[2].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.bottomMargin = scale(50);
		buttonParams.leftMargin = scale(73);
		
		buttonParams =(FrameLayout.LayoutParams) drumPads[3].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.leftMargin = scale(25);
		buttonParams.topMargin = scale(25);
		
		buttonParams =(FrameLayout.LayoutParams) drumPads[4].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.rightMargin = scale(40);
		buttonParams.topMargin = scale(92);
		
		buttonParams =(FrameLayout.LayoutParams) drumPads[5].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.rightMargin = scale(34);
		buttonParams.topMargin = scale(48);
		
		buttonParams =(FrameLayout.LayoutParams) drumPads[6].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		buttonParams.leftMargin = scale(32);
		buttonParams.bottomMargin = scale(30);
		
		// The last pad keeps the margins from the layout file; only its size is scaled.
		buttonParams =(FrameLayout.LayoutParams) drumPads[7].getLayoutParams();
		buttonParams.height = buttonParams.width = scale(95);
		
		radioGroup=(RadioGroup) findViewById(R.id.radioGroup1);
		
		final RadioGroup.OnCheckedChangeListener checkedListener=new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// radio0 selects kit 1 and radio1 selects kit 0; any other id leaves soundKit and
				// the background unchanged.
				switch (checkedId) {
				case R.id.radio0:
					soundKit=1;
					
					// interstitialAd is a static field owned by MainActivity and can be null here,
					// so it is checked before use.
					if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {
						MainActivity.interstitialAd.b();
					}
					
					leftFrame.setBackgroundResource(R.drawable.steel_ring);
					
					break;
					
				case R.id.radio1:
					soundKit=0;
					
					if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {
						MainActivity.interstitialAd.b();
					}
					
					leftFrame.setBackgroundResource(R.drawable.steel_ring_1);
					
					break;
				}
			}
		};
		
		// leftFrame is only assigned below, which works because the listener runs on a later
		// selection change, after initViews has finished.
		radioGroup.setOnCheckedChangeListener(checkedListener);
		
		mainButtonLayout=(LinearLayout)findViewById(R.id.button_main);
		leftFrame = (FrameLayout) findViewById(R.id.left_frame);
		
		// layoutViews reads leftFrame and mainButtonLayout, so it must run after both are found
		// above.
		layoutViews();
		
	}
	
	private void layoutViews() {
		
		LinearLayout.LayoutParams leftFrameParams = (LinearLayout.LayoutParams) leftFrame.getLayoutParams();
		// The pad frame is a 400-unit square, for example 600px on a 1080px-wide screen.
		leftFrameParams.height = leftFrameParams.width = scale(400);
		
		FrameLayout.LayoutParams upperLayerParams=(FrameLayout.LayoutParams) upperLayer.getLayoutParams();
		upperLayerParams.rightMargin=scale(15);
		upperLayerParams.topMargin=scale(5);
		
		FrameLayout.LayoutParams mainButtonLayoutParams=(FrameLayout.LayoutParams) mainButtonLayout.getLayoutParams();
		mainButtonLayoutParams.rightMargin=scale(65);
		
		FrameLayout.LayoutParams radioGroupParams=(FrameLayout.LayoutParams) radioGroup.getLayoutParams();
		radioGroupParams.topMargin=scale(5);
		
		// One params object is set up on the jack button and then shared by chimes and sitar, so
		// all three are 60-unit squares and any later change to it moves all three.
		LinearLayout.LayoutParams jackLayoutParams=(LinearLayout.LayoutParams) jackButton.getLayoutParams();
		jackLayoutParams.height=jackLayoutParams.width=scale(60);  
		jackLayoutParams.topMargin=scale(15);
		
		chimesButton.setLayoutParams(jackLayoutParams); 
		sitarButton.setLayoutParams(jackLayoutParams); 
		
		chimesButton.setOnClickListener(this);
		sitarButton.setOnClickListener(this);
		jackButton.setOnClickListener(this);
		
	}

	@Override
	public void onBackPressed() {
		try {
			// Frees both sound pools and clears the shared instance, so the next
			// SoundManager.getInstance call loads every sound again.
			soundManager.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		this.finish();
		System.gc();
	}
	
	@Override
	public void onClick(View v) {

		// Matches by view identity against the three effect buttons; the pads never come here
		// because they only have a touch listener.
		if (v == chimesButton) {
			soundManager.playChimes();
		} else if (v == sitarButton) {
			soundManager.playSitar();
		} else if (v == jackButton) {
			soundManager.playJack();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.drum_screen);
		
		// Must come before initViews, since every scaled size depends on screenWidth.
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			this.screenWidth = metrics.widthPixels;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Passes the application context, so the shared SoundManager, which outlives this screen,
		// keeps no reference to this activity.
		soundManager = SoundManager.getInstance(getApplicationContext());

		// Create an ad.
		adView = (AdView) findViewById(R.id.adView);
		
		AdRequest adRequest=new AdRequest.Builder().
			    b("YOUR_TEST_DEVICE_ID").
			    a();
		
		adView.loadAd(adRequest);
		
		// interstitialAd is static and is set in MainActivity.onCreate; it is null when the system
		// restores this screen in a new process, and then no interstitial is shown.
		if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.a()) {
			MainActivity.interstitialAd.b();
		}
		
		initViews();
		
		// A Handler created here is tied to the main thread's looper, so run already executes on
		// the UI thread and runOnUiThread runs its body at once; the hint appears 1.5 s after
		// creation.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "Use Earphones for Better Experience", Toast.LENGTH_LONG).show();
					}
				});
			}
		}, 1500);

		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null) {
			adView.b();
		}
	}

	@Override
	protected void onResume() {

		if (adView != null) {
			adView.a();
		}

		super.onResume();

	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Sound and animation start on the press itself, not on release, so a tap sounds without
		// waiting for the finger to lift.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			
			touchCount++;
			if(touchCount==20){
			}
			// The pressed image is set before the pad-specific branch, so it applies to whichever
			// pad was hit.
			v.setBackgroundResource(R.drawable.patia_pressed);
			// Pad i plays track 2i+1 in kit 0 and 2i+2 in kit 1; for example, drumPads[2] with kit
			// 1 plays track 6.
			if(v==drumPads[0]){
				drumPads[0].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack1();
				else if(soundKit==1)
					soundManager.playTrack2();
				
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[1]){
				drumPads[1].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack3();
				else if(soundKit==1)
				  soundManager.playTrack4();
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[2]){
				drumPads[2].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack5();
				else if(soundKit==1)
				  soundManager.playTrack6();
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[3]){
				drumPads[3].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack7();
				else if(soundKit==1)
				  soundManager.playTrack8();
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[4]){
				drumPads[4].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack9();
				else if(soundKit==1)
				  soundManager.playTrack10();
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[5]){
				drumPads[5].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack11();
				else if(soundKit==1)
				  soundManager.playTrack12();
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[6]){
				drumPads[6].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack13();
				else if(soundKit==1)
				  soundManager.playTrack14();
			}else if(event.getAction()==MotionEvent.ACTION_DOWN && v==drumPads[7]){
				drumPads[7].startAnimation(pressAnimation);
				if(soundKit==0)
				  soundManager.playTrack15();
				else if(soundKit==1)
				  soundManager.playTrack16();
			}
		}
		
		// Restores the normal pad image when the finger lifts.
		if(event.getAction()==MotionEvent.ACTION_UP){
			v.setBackgroundResource(R.drawable.patia);
		}
		// Returning false leaves the event to the button's own handling; as a clickable view it
		// keeps the gesture, so the later ACTION_UP still reaches this listener.
		return false;
	}
}
