/*
 * Robolectric tests of the launch screen. They cover the shared preferences it opens, the start
 * button sized from the screen width, and the loading overlay that hides after a timeout. They
 * also check that the start button opens DrumScreen and that each store icon opens its market
 * page, or the web page when nothing handles the market link.
 */
package com.ixterix.electrodrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ixterix.steeldrum.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsTheOverlayUntilTheTimeoutAndSizesFromTheWidth() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Android caches SharedPreferences per name, so assertSame proves PreferenceManager.prefs
		// holds the "tabladrum" file opened privately.
		assertSame(activity.getSharedPreferences("tabladrum", Context.MODE_PRIVATE), PreferenceManager.prefs);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// The width is scaled from a 720 px design: on a 1080 px screen, 1080 * 150 / 720 = 225,
		// and integer division truncates.
		assertEquals(width * 150 / 720, activity.startButton.getLayoutParams().width);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());

		// 5.5 s of main-looper time runs past the overlay's timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
		assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
	}

	@Test
	public void startButtonOpensTheDrumScreen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		activity.startButton.performClick();

		assertEquals(DrumScreen.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void storeIconsOpenTheirMarketPageOrElseTheWebPage() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View[] icons = { activity.pianoImage, activity.drumImage, activity.speedCardImage, activity.tablaImage };
		String[] packages = { "com.ixterix.piano", "com.ixterix.electrodrum", "com.ixterix.speedcardcoin",
				"com.ixterix.tabla" };

		for (int i = 0; i < icons.length; i++) {
			// By default Robolectric starts any intent without checking whether something handles
			// it, so the market link is taken.
			icons[i].performClick();
			assertEquals(Uri.parse("market://details?id=" + packages[i]),
					shadowOf(activity).getNextStartedActivity().getData());
		}

		// From here, startActivity throws ActivityNotFoundException when nothing resolves the
		// intent. No market handler is registered, so each click must fall back to the web page.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (int i = 0; i < icons.length; i++) {
			Uri page = Uri.parse("https://play.google.com/store/apps/details?id=" + packages[i]);
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = new ActivityInfo();
			browser.activityInfo.packageName = "browser";
			browser.activityInfo.name = "Browser";
			// Only the web intent for this package resolves, to a made-up browser activity.
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page),
					browser);

			icons[i].performClick();
			assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
		}
	}
}
