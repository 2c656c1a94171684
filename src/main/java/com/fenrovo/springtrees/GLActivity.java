/*
 * Builds the wallpaper's settings screen, choosing FinalEngine and adding a tree model spinner and
 * a tree size seek bar. registerEngine keeps a typed engine reference, which initControls needs
 * for e.h and e.s, so registration has to come first. The controls write into the engine's
 * settings and call saveSettings, and the engine applies the change on its next settings check.
 * setValues copies the stored settings back into the widgets.
 */
package com.fenrovo.springtrees;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.flowers.FlowerActivity;
import com.fenrovo.glwallpaper.GLWallpaperEngine;

public class GLActivity extends FlowerActivity {
    public FinalEngine e;
    public Spinner spnTreeModel;
    public TextView txtTreeSize;
    public SeekBar sbTreeSize;
    
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		fullVersionURL = "market://details?id=com.fenrovo.springtreesfull";
		// Assigned before super.onCreate so the base onCreate sees them.
		engineClass = FinalEngine.class;
		super.onCreate(savedInstanceState);
	}
	
	public void registerEngine(GLWallpaperEngine glwe){
		e = (FinalEngine)glwe;
		super.registerEngine(glwe);
	}
	
	public void initControls(){
		super.initControls();
		
		// The null guards set up adapters and listeners only once if initControls runs again,
		// while txtTreeSize is looked up on every call.
		if (spnTreeModel == null){
			spnTreeModel = findViewById(R.id.spnTreeModel);   	 
			spnTreeModel.setPrompt("Select Tree");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_closed_item,e.h.getTreeStrings()); 			  
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
			spnTreeModel.setAdapter(adapter);
			spnTreeModel.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parentView,
						View selectedItemView, int position, long id) {				
					// Selections within 600 ms of activityStartTime are treated as the spinner's
					// automatic selection, as when setValues calls setSelection, and are not
					// saved.
					if (activityStartTime > SystemClock.uptimeMillis()-600){
						Log.d("springtrees", "spinner auto select");
						return;
					}
					// An out-of-range position is clamped to the last tree.
					if (position >= spnTreeModel.getAdapter().getCount()) position = spnTreeModel.getAdapter().getCount()-1;
					e.s.treeModel = position;
					saveSettings();
				}
				public void onNothingSelected(AdapterView<?> parentView) {}
			});
		}
		
		txtTreeSize = findViewById(R.id.txtTreeSize);
		if (sbTreeSize == null){
			sbTreeSize = findViewById(R.id.sbTreeSize);
			sbTreeSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {							
				public void onStopTrackingTouch(SeekBar seekBar) {
					// The value is saved only when the user releases the bar, while
					// onProgressChanged just updates the label at each step.
					e.s.treeSize = seekBar.getProgress();
					saveSettings();
				}							
				public void onStartTrackingTouch(SeekBar seekBar) { }							
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					txtTreeSize.setText(GLActivity.this.getString(R.string.treeSize) + ": " + progress);
				}
			});	
		}
		
		setValues();
	}	
	public void setValues(){
		super.setValues();
		// setSelection may fire onItemSelected, and the 600 ms check drops that event near
		// startup.
		spnTreeModel.setSelection(e.s.treeModel);
		sbTreeSize.setProgress(e.s.treeSize);
	}
}
