/*
 * Loads every drum track and effect clip into two SoundPools once, then plays them by id on
 * request. One instance is shared through getInstance, which builds it on first use. DrumScreen's
 * back handler calls release, which frees both pools and clears the instance, so the next
 * getInstance loads everything again. Tracks go to a pool that can mix ten streams; effects go to
 * a pool limited to one.
 */
package com.ixterix.electrodrum;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ixterix.steeldrum.R;

public class SoundManager {

	public static SoundManager instance;
	
	/**
	 * Up to ten pad sounds can overlap; the third argument is the sample-rate converter quality.
	 */
	public SoundPool trackPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
	/**
	 * Has a single stream, so only one effect plays at a time.
	 */
	public SoundPool effectPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);

	private final int track1Id;
	private final int track2Id;
	private final int track3Id;
	private final int track4Id;
	private final int track5Id;
	private final int track6Id;
	private final int track7Id;
	private final int track8Id;
	private final int track9Id;
	private final int track10Id;
	private final int track11Id;
	private final int track12Id;
	private final int track13Id;
	private final int track14Id;
	private final int track15Id;
	private final int track16Id;
	
	private final int jackId;
	private final int sitarId;
	private final int chimesId;
	
	Context context;

	/**
	 * load returns an id at once while decoding continues in the background, so a play call made
	 * before a clip has loaded produces no sound.
	 */
	public SoundManager(Context context) {
		this.context = context;
		
		track1Id = trackPool.load(context, R.raw.track1, 1);
		track2Id = trackPool.load(context, R.raw.track2, 1);
		track3Id = trackPool.load(context, R.raw.track3, 1);
		track4Id = trackPool.load(context, R.raw.track4, 1);
		track5Id = trackPool.load(context, R.raw.track5, 1);
		track6Id = trackPool.load(context, R.raw.track6, 1);
		track7Id = trackPool.load(context, R.raw.track7, 1);
		track8Id = trackPool.load(context, R.raw.track8, 1);
		track9Id = trackPool.load(context, R.raw.track9, 1);
		track10Id = trackPool.load(context, R.raw.track10, 1);
		track11Id = trackPool.load(context, R.raw.track11, 1);
		track12Id = trackPool.load(context, R.raw.track12, 1);
		track13Id = trackPool.load(context, R.raw.track13, 1);
		track14Id = trackPool.load(context, R.raw.track14, 1);
		track15Id = trackPool.load(context, R.raw.track15, 1);
		track16Id = trackPool.load(context, R.raw.track16, 1);		
		
		jackId = effectPool.load(context, R.raw.jack_1, 0);
		sitarId = effectPool.load(context, R.raw.sitarsound, 0);
		chimesId= effectPool.load(context, R.raw.chimes, 0);
	
	}
	
	public static void createInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}
	}
	
	/**
	 * The context is only used when no instance exists yet; later calls return the existing one
	 * whatever context they pass.
	 */
	public static SoundManager getInstance(Context context) {
		if (instance == null) {
			createInstance(context);
		}
		return instance;
	}
	
	public void playTrack1() {
		try {
			// Plays at full left and right volume, priority 0, no loop (0) and normal rate (1).
			trackPool.play(track1Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack2() {
		try {
			trackPool.play(track2Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack3() {
		try {
			trackPool.play(track3Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack4() {
		try {
			trackPool.play(track4Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack5() {
		try {
			trackPool.play(track5Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void playTrack6() {
		try {
			trackPool.play(track6Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack7() {
		try {
			trackPool.play(track7Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack8() {
		try {
			trackPool.play(track8Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack9() {
		try {
			trackPool.play(track9Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack10() {
		try {
			trackPool.play(track10Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack11() {
		try {
			trackPool.play(track11Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack12() {
		try {
			trackPool.play(track12Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack13() {
		try {
			trackPool.play(track13Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack14() {
		try {
			trackPool.play(track14Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack15() {
		try {
			trackPool.play(track15Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playTrack16() {
		try {
			trackPool.play(track16Id, 1f, 1f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playJack() {
		try {
			// Effects play quieter than tracks: 0.8 here and for sitar, 0.9 for chimes.
			effectPool.play(jackId, 0.8f, 0.8f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playSitar(){
		try {
			effectPool.play(sitarId, 0.8f, 0.8f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void playChimes(){
		try {
			effectPool.play(chimesId, 0.9f, 0.9f, 0, 0, 1f);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * After this the pools cannot play, so callers must fetch a new instance through getInstance.
	 */
	public void release() {
		try { 
			trackPool.release();
			effectPool.release();
			// Cleared only after both releases succeed; the catch clears it as well, so it ends up
			// null either way.
			instance = null;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				instance=null;
			} catch (Exception e1) {e1.printStackTrace();}
		}
	}
}
