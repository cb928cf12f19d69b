/*
 * Runs the start screen, which has a loading overlay with a spinning image and bouncing text, four
 * store-page links, a start button that opens DrumScreen, a banner, and the shared interstitial
 * ad. onCreate must call initViews before showInterstitial, because the ad listener hides the
 * static loadingLayout found there. The interstitial is kept in a static field so DrumScreen can
 * reach it, and showAdOnLoad lets one listener branch act at most once per process. After 5.5 s a
 * timer hides the overlay and clears that flag, whatever the ad has done.
 */
package com.ixterix.electrodrum;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixterix.steeldrum.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener {

	private Animation bounceAnimation;
	private AdView adView;

	/**
	 * Built lazily in showInterstitial and reused for every later load.
	 */
	private static AdRequest adRequest;  
	/**
	 * Null until onCreate creates it; DrumScreen checks for null before use.
	 */
	public static InterstitialAd interstitialAd;
	TextView loadingText;
	/**
	 * Static and only ever set to false in this code, so it stays true only until the listener
	 * branch or the 5.5 s timer clears it.
	 */
	static Boolean showAdOnLoad = true;
	/**
	 * Static so the static ad listener can hide it; it is set in initViews.
	 */
	static FrameLayout loadingLayout;
	ImageView rotatingTabla;
	ImageView pianoImage, tablaImage, drumImage, speedCardImage;
	Button startButton;
	Settings settings = Settings.getInstance();

	/**
	 * Precondition: interstitialAd and loadingLayout must already be set, or this throws a
	 * NullPointerException. Each call registers a fresh listener in place of the previous one.
	 */
	public static void showInterstitial() {
		
		
		if (adRequest == null) {
			adRequest = new AdRequest.Builder().a();
		}

		if (adRequest != null) {
			if (!interstitialAd.a())
				interstitialAd.loadAd(adRequest);
		}

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void a() {
				super.a();
				// Load the next interstitial once this one is gone.
				showInterstitial();
				
				loadingLayout.setVisibility(View.GONE);
			}
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// The overlay is hidden on failure too, so a failed load does not leave the
				// spinner covering the screen.
				loadingLayout.setVisibility(View.GONE);
			}

			@Override
			public void b() {
				super.b();
				// Auto-unboxes the Boolean; the flag is cleared before acting, so this body runs
				// once even if the callback fires again.
				if (showAdOnLoad) {
					showAdOnLoad = false;
					interstitialAd.b();
				}
			}
		});
	}

	private void initViews() {
		loadingText = (TextView) findViewById(R.id.loading);
		rotatingTabla = (ImageView) findViewById(R.id.rotate_tabla);
		pianoImage = (ImageView) findViewById(R.id.piano);
		drumImage = (ImageView) findViewById(R.id.drum);
		speedCardImage = (ImageView) findViewById(R.id.speed_card);
		tablaImage = (ImageView) findViewById(R.id.tabla);
		startButton=(Button) findViewById(R.id.start);
		loadingLayout = (FrameLayout) findViewById(R.id.loading_layout);
		
		setupLayout();
	}

	private void setupLayout() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		settings.screenHeight = metrics.heightPixels;
		settings.screenWidth = metrics.widthPixels;

		LinearLayout.LayoutParams ImageViewParams = (LinearLayout.LayoutParams) speedCardImage.getLayoutParams();
		// Sizes follow the 720px reference: on a 1080px screen the icons are 55*1080/720 = 82px,
		// with a 52px left margin.
		ImageViewParams.height = ImageViewParams.width = (settings.screenWidth * 55) / 720;
		ImageViewParams.leftMargin = (settings.screenWidth * 35) / 720;
		// The same params object is reused for the drum and tabla icons, so all three share size
		// and margin; the piano icon below gets its own params with no margin set here.
		drumImage.setLayoutParams(ImageViewParams);
		tablaImage.setLayoutParams(ImageViewParams);

		ImageViewParams = (LinearLayout.LayoutParams) pianoImage.getLayoutParams();
		ImageViewParams.height = ImageViewParams.width = (settings.screenWidth * 55) / 720;

		FrameLayout.LayoutParams ButtonParams = (FrameLayout.LayoutParams) startButton.getLayoutParams();
		ButtonParams.height=ButtonParams.width=(settings.screenWidth*150)/720;

		ImageViewParams = (LinearLayout.LayoutParams) rotatingTabla.getLayoutParams();
		ImageViewParams.height = ImageViewParams.width = (settings.screenWidth * 70) / 720;
		// settings.scale reads settings.screenWidth, which is set just above, so this order
		// matters.
		ImageViewParams.bottomMargin = settings.scale(12);

		// Spins the loader once per second around its own centre, repeating until the 5.5 s timer
		// clears it.
		RotateAnimation anim = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(1000);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.RESTART);
		rotatingTabla.setAnimation(anim);
		
		speedCardImage.setOnClickListener(this);
		pianoImage.setOnClickListener(this);
		drumImage.setOnClickListener(this);
		tablaImage.setOnClickListener(this);
		
		// Text size in raw pixels, for example 35*1080/720 = 52px, so the label grows with the
		// button.
		startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,(settings.screenWidth*35)/720);
		
		// One looping pulse between 95% and 100% size, reversing every 500 ms, is shared by three
		// icons so they beat in step; the tabla icon is not given it.
		ScaleAnimation scaleAnimation=new ScaleAnimation(0.95f, 1f, 0.95f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setDuration(500);
		drumImage.startAnimation(scaleAnimation);
		speedCardImage.startAnimation(scaleAnimation);
		pianoImage.startAnimation(scaleAnimation);
		
		startButton.setOnClickListener(this);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

		System.gc();
		// Ends the whole process, which also drops every static: the interstitial, the Settings
		// instance and the shared SoundManager.
		System.exit(0);
	}

	@Override
	public void onClick(View v) {
		// Each store link first tries the market: scheme; if no app handles it, the
		// ActivityNotFoundException branch opens the same page over https.
		if (v == pianoImage) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
						+ "com.ixterix.piano")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.ixterix.piano")));
			}
		} else if (v == speedCardImage) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + "com.ixterix.speedcardcoin")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.ixterix.speedcardcoin")));
			}
		} else if (v == drumImage) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + "com.ixterix.electrodrum")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.ixterix.electrodrum")));
			}
		} else if (v == tablaImage) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + "com.ixterix.tabla")));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ "com.ixterix.tabla")));
			}
		}else if(v==startButton){
			startActivity(new Intent(getApplicationContext(),DrumScreen.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		initViews();
		
		adView = (AdView) findViewById(R.id.adView);
		
		AdRequest adRequest=new AdRequest.Builder().
			    b("YOUR_TEST_DEVICE_ID").
			    a();
		
		adView.loadAd(adRequest);
		
		// Must be set before showInterstitial, which uses it at once.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad));
		showInterstitial();
		
		bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.bounce);
		
		// After 5.5 s the overlay is hidden whatever the ad has done, and clearing showAdOnLoad
		// stops the listener's once-only branch from running after this point.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				loadingLayout.setVisibility(View.GONE);
				showAdOnLoad=false;
				try {
					if(loadingText.getAnimation()!=null){
						loadingText.clearAnimation();
					}
					
					if(rotatingTabla.getAnimation()!=null){
						rotatingTabla.clearAnimation();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 5500);
		
		loadingText.startAnimation(bounceAnimation);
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
}
