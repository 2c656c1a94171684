/*
 * Holds the scene choices that the engine reads each frame; loadCustom reads them from the
 * "settings" preferences with defaults, saveCustom writes the same keys, and any preference change
 * reloads them all.
 */
package com.fenrovo.flowers;

import android.content.Context;
import android.content.SharedPreferences;

/** The saved settings; reloaded whenever another part (the settings screen) saves them. */
public class FlowerSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
	public SharedPreferences prefs;
	public int flowers, background, grass, particles, flowerSize, swayLevel;

	public FlowerSettings(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Android keeps this listener only weakly, so the object must stay referenced elsewhere to
		// keep reloading.
		prefs.registerOnSharedPreferenceChangeListener(this);
		loadCustom(prefs);
	}
	public void loadCustom(SharedPreferences prefs){
		flowers = prefs.getInt("flowers", 0);
		background = prefs.getInt("background", 0);
		grass = prefs.getInt("grass", 0);
		particles = prefs.getInt("particles", 0);
		// 35 is the size that keeps flower images at their own size.
		flowerSize = prefs.getInt("flower_size", 35);
	}
	public void saveCustom(SharedPreferences.Editor ed){
		ed.putInt("flowers", flowers);
		ed.putInt("background", background);
		ed.putInt("grass", grass);
		ed.putInt("particles", particles);
		ed.putInt("flower_size", flowerSize);
	}
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		loadCustom(prefs);
	}
}
