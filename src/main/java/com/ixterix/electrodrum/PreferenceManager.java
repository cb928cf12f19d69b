package com.ixterix.electrodrum;

import android.app.Application;
import android.content.SharedPreferences;

public class PreferenceManager extends Application {

	static SharedPreferences.Editor prefsEditor;
	static SharedPreferences prefs;
	static Settings settings = Settings.getInstance();

	@Override
	public void onCreate() {
		super.onCreate();

		// Runs once per process before any activity, so these statics are set first.
		prefs = getSharedPreferences("tabladrum", MODE_PRIVATE);
		prefsEditor = prefs.edit();
	}
}
