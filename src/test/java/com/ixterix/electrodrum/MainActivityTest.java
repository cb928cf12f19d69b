package com.ixterix.electrodrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ixterix.steeldrum.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsTheOverlayUntilTheTimeoutAndSizesFromTheWidth() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertSame(activity.getSharedPreferences("tabladrum", 0), PreferenceManager.prefs);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(width * 150 / 720, activity.startButton.getLayoutParams().width);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());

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
}
