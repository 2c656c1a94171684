/*
 * Adds tree model and tree size to the flower settings, stored in SharedPreferences under
 * "tree_model" and "tree_size" with defaults of 0 and 65. Load and save both call the base method
 * first.
 */
package com.fenrovo.springtrees;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrovo.flowers.FlowerSettings;

public class FinalSettings extends FlowerSettings{
	public int treeModel, treeSize;
	public FinalSettings(Context context) {
		super(context);
	}
	
	public void loadCustom(SharedPreferences prefs){
		super.loadCustom(prefs);
		treeModel = prefs.getInt("tree_model", 0);
		treeSize = prefs.getInt("tree_size", 65);
	}
	public void saveCustom(SharedPreferences.Editor ed){
		super.saveCustom(ed);
		ed.putInt("tree_model", treeModel);
		ed.putInt("tree_size", treeSize);
	}	
}
