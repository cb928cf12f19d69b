/*
 * Holds one shared, mutable set of app-wide values, reached through getInstance, which creates it
 * on first use. MainActivity overwrites screenWidth and screenHeight with the real display size;
 * until then scale() works from the 1280 default.
 */
package com.ixterix.electrodrum;

public class Settings {

	public static Settings instance;
	
	public String appVersion = "4";
	public boolean unlocked = false;
	public int level = 1;
	public long startingChips = 100;
	public String rankName = "Fish";
	public String tier = "H";
	public int screenHeight = 720;
	public int screenWidth = 1280;
	public boolean muted = false;
	

	public String[] rankNames = { "Fish", "Rookie", "Talented", "Big Dog",
			"Expert", "Master", "Star", "Pro" };
	/**
	 * Each threshold pairs with the rank name at the same index; both arrays hold eight entries,
	 * and the thresholds are kept as strings.
	 */
	public String[] rankThresholds = { "500", "1500", "5000", "25000",
			"150000", "1500000", "10000000", "100000000" };
	
	public boolean premium=false;
	
	public String idKey="_id";
	public String imageKey="image";
	public String nameKey="name";
	public String chipsKey="chips";
	public String skuKey="sku_id";
	public String tagKey="tag";
	public String discountKey="discount";
	public String bootValueKey="boot_value";
	
	public String playedKey="played";
	public String winKey="win";
	public String bigWonKey="big_won";
	
	public String deckKey="deck";
	public String categoryKey="category";
	
	public String modeKey = "mode";

	public static Settings getInstance() {
		if (instance == null) {
			instance = new Settings();
		}
		return instance;
	}
	
	// Scales a size given for a 720px-wide reference layout to the screen width.
	public int scale(int originalValue) {
		// With the default width of 1280, scale(12) = 15360 / 720 = 21.
		return (originalValue * screenWidth) / 720;
	}
}
