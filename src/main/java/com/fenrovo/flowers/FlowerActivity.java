/*
 * Creates its own engine to render the preview, fills four spinners and a size bar from the
 * engine's helper, and writes each user change into the engine's settings, then saves them all.
 * Saving wakes every FlowerSettings listening on these preferences, so the preview and any other
 * engine reading them reload at their next frame. engineClass and fullVersionURL must be set
 * before onCreate and before the button is clicked. initControls never calls setValues, so the
 * controls show the saved values only once setValues runs.
 */
package com.fenrovo.flowers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenrovo.glwallpaper.GLWallpaperEngine;

import java.util.function.IntConsumer;

/** The settings screen: a live preview of the engine and a control for each setting, saved at once. */
public class FlowerActivity extends Activity {
	public String fullVersionURL;
	public Class<? extends GLWallpaperEngine> engineClass;
	/**
	 * Set first in onCreate; the spinner listeners ignore callbacks for 600 ms after it.
	 */
	public long activityStartTime;
	public FlowerEngine fe;
	public GLSurfaceView preview;
	public Spinner spnFlowers, spnBackground, spnGrass, spnParticles;
	public TextView txtFlowerSize;
	public SeekBar sbFlowerSize;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStartTime = SystemClock.uptimeMillis();
		setContentView(R.layout.settings);
		// engineClass must already be set; start gives the engine its context before the preview's
		// renderer can call it.
		GLWallpaperEngine engine = GLWallpaperEngine.create(engineClass);
		engine.start(this);
		registerEngine(engine);
		preview = findViewById(R.id.preview);
		preview.setRenderer(engine);
		findViewById(R.id.btnFullVersion).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fullVersionURL))));
		initControls();
	}
	protected void onResume() {
		super.onResume();
		preview.onResume();
	}
	protected void onPause() {
		super.onPause();
		preview.onPause();
	}
	/**
	 * Overridable; any engine that is not a FlowerEngine fails the cast here, and initControls
	 * needs fe.settings and fe.helper.
	 */
	public void registerEngine(GLWallpaperEngine glwe){
		fe = (FlowerEngine)glwe;
	}
	/** Does not call setValues: a subclass's setValues needs the subclass's controls found first. */
	public void initControls(){
		FlowerSettings s = fe.settings;
		// Each spinner's position is written to the matching settings field, so the helper's
		// strings must be in the same order as its image lists.
		spnFlowers = initSpinner(R.id.spnFlowers, fe.helper.getFlowerStrings(), p -> s.flowers = p);
		spnBackground = initSpinner(R.id.spnBackground, fe.helper.getBackgroundStrings(), p -> s.background = p);
		spnGrass = initSpinner(R.id.spnGrass, fe.helper.getGrassStrings(), p -> s.grass = p);
		spnParticles = initSpinner(R.id.spnParticles, fe.helper.getParticleStrings(), p -> s.particles = p);
		txtFlowerSize = findViewById(R.id.txtFlowerSize);
		sbFlowerSize = findViewById(R.id.sbFlowerSize);
		// Dragging only updates the label; the size is stored and saved once the touch ends, and
		// setProgress from setValues relabels without saving.
		sbFlowerSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
				s.flowerSize = seekBar.getProgress();
				saveSettings();
			}
			public void onStartTrackingTouch(SeekBar seekBar) {}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				txtFlowerSize.setText(getString(R.string.flowerSize) + ": " + progress);
			}
		});
	}
	public Spinner initSpinner(int id, String[] items, IntConsumer setting){
		Spinner spinner = findViewById(id);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_closed_item, items);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				// selections within 600 ms of the start come from setValues
				if (activityStartTime > SystemClock.uptimeMillis()-600) return;
				setting.accept(position);
				saveSettings();
			}
			public void onNothingSelected(AdapterView<?> parentView) {}
		});
		return spinner;
	}
	public void setValues(){
		FlowerSettings s = fe.settings;
		spnFlowers.setSelection(s.flowers);
		spnBackground.setSelection(s.background);
		spnGrass.setSelection(s.grass);
		spnParticles.setSelection(s.particles);
		sbFlowerSize.setProgress(s.flowerSize);
	}
	public void saveSettings(){
		// apply updates the in-memory preferences at once and notifies their listeners, so every
		// FlowerSettings registered on them reloads now; the disk write happens later.
		SharedPreferences.Editor ed = fe.settings.prefs.edit();
		fe.settings.saveCustom(ed);
		ed.apply();
	}
}
