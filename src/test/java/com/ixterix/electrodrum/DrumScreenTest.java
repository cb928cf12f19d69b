/*
 * Robolectric tests that reach the drum screen the way a user does: they click MainActivity's
 * start button and launch the intent it records. They then press pads and buttons and read the
 * ShadowSoundPool records to see which raw tracks and effects played. SoundManager.instance is a
 * static that outlives a test, so setup clears it before each test opens the screen. Pad i plays
 * track 2i+1 in one kit and track 2i+2 in the other.
 */
package com.ixterix.electrodrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import com.ixterix.steeldrum.R;

@RunWith(RobolectricTestRunner.class)
public class DrumScreenTest {

	private DrumScreen screen;

	@Before
	public void openTheDrumScreenAsTheAppDoes() {
		// Robolectric does not reset the app's own static fields between tests, so without this a
		// SoundManager from an earlier test would carry over.
		SoundManager.instance = null;
		screen = open();
	}

	private static DrumScreen open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.startButton.performClick();
		// The screen is built from the intent MainActivity actually started, so it gets whatever
		// extras the start button puts in.
		return Robolectric.buildActivity(DrumScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private int track(int number) {
		// Resolves raw/trackN by name at run time, so track(5) is the id of res/raw/track5.
		return screen.getResources().getIdentifier("track" + number, "raw", screen.getPackageName());
	}

	private static void touch(View pad, int action) {
		// The event has zero times and metaState and sits at (0, 0), so the action is the only
		// thing the tests vary.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static int drawableOf(View view) {
		// Compares backgrounds by the drawable resource they were created from, not by their
		// pixels.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	// Presses each pad and checks that it plays the track of the kit, and only that one.
	private void assertPadsPlay(int firstTrack) {
		ShadowSoundPool pool = shadowOf(SoundManager.instance.trackPool);
		for (int i = 0; i < screen.drumPads.length; i++) {
			// Cleared for each pad, so a sound from an earlier pad cannot satisfy this pad's
			// check.
			pool.clearPlayed();
			touch(screen.drumPads[i], MotionEvent.ACTION_DOWN);
			// 3 - firstTrack swaps 1 and 2. With firstTrack 1, pad 2 must play track5 and not
			// track6; with firstTrack 2, it must play track6 and not track5.
			assertTrue("pad " + i, pool.wasResourcePlayed(track(2 * i + firstTrack)));
			assertFalse("pad " + i, pool.wasResourcePlayed(track(2 * i + 3 - firstTrack)));
			touch(screen.drumPads[i], MotionEvent.ACTION_UP);
		}
	}

	@Test
	public void padsPlayTheirOddTrackAndShowThePressedArtWhileDown() {
		View pad = screen.drumPads[2];
		touch(pad, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.patia_pressed, drawableOf(pad));
		touch(pad, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.patia, drawableOf(pad));

		// Right after opening, the kit in use is the odd-track one.
		assertPadsPlay(1);
	}

	@Test
	public void kitSwitchChangesTheTracksAndTheRing() {
		screen.findViewById(R.id.radio0).performClick();
		assertEquals(R.drawable.steel_ring, drawableOf(screen.leftFrame));
		assertPadsPlay(2);

		screen.findViewById(R.id.radio1).performClick();
		assertEquals(R.drawable.steel_ring_1, drawableOf(screen.leftFrame));
		assertPadsPlay(1);
	}

	@Test
	public void restoredInANewProcessItOpensAndSwitchesKitsWithoutTheSplash() {
		MainActivity.interstitialAd = null;
		// Built without MainActivity and with a non-null saved Bundle, as after the process was
		// killed; the static interstitial is cleared first because a fresh process has none.
		screen = Robolectric.buildActivity(DrumScreen.class).setup(new Bundle()).get();
		screen.findViewById(R.id.radio0).performClick();
		assertPadsPlay(2);
	}

	@Test
	public void effectButtonsPlayTheirOwnSounds() {
		ShadowSoundPool pool = shadowOf(SoundManager.instance.effectPool);
		int[] buttons = { R.id.jack, R.id.sitar, R.id.chimes };
		int[] sounds = { R.raw.jack_1, R.raw.sitarsound, R.raw.chimes };
		for (int i = 0; i < buttons.length; i++) {
			pool.clearPlayed();
			screen.findViewById(buttons[i]).performClick();
			for (int j = 0; j < sounds.length; j++) {
				// i == j is true only for the button's own sound, so each click must play exactly
				// one effect.
				assertEquals(i == j, pool.wasResourcePlayed(sounds[j]));
			}
		}
	}

	@Test
	public void earphoneToastShowsAfterASecondAndAHalf() {
		assertNull(ShadowToast.getTextOfLatestToast());
		// Moves the main looper clock on by 1.5 s, which runs the delayed toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("Use Earphones for Better Experience", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backReleasesTheSoundsAndTheNextVisitPlaysAgain() {
		SoundManager first = SoundManager.instance;
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertNull(SoundManager.instance);

		// Reopening must build a new SoundManager, because back set the static to null.
		screen = open();
		assertNotSame(first, SoundManager.instance);
		assertPadsPlay(1);
	}
}
