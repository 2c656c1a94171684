/*
 * Drives the real service, engine and settings activity under Robolectric, feeding surface
 * callbacks and frames by hand. It checks the scene's contents, scrolling, settings reloads,
 * sprite placement and gestures. Preferences written by save or by the activity reach the engine
 * through the settings listener and take effect at the next frame.
 */
package com.fenrovo.springtrees;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.fenrovo.flowers.*;
import com.fenrovo.glwallpaper.GLWallpaperService;
import com.fenrovo.opengl.Plane;
import com.zenmevia.game.Util;

import java.util.List;
import java.util.stream.Collectors;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Runs the wallpaper service and the settings screen as Android would; a mocked GL10 stands in for the GPU. */
@RunWith(RobolectricTestRunner.class)
public class SpringWallpaperTest {
	GL10 gl = mock(GL10.class);
	GLWallpaperService.GLEngine wallpaper;

	FinalEngine startWallpaper() {
		// Robolectric's create runs the service's onCreate, which sets engineClass before
		// onCreateEngine.
		wallpaper = (GLWallpaperService.GLEngine)Robolectric.buildService(SpringWallpaperService.class).create().get().onCreateEngine();
		wallpaper.onCreate(wallpaper.getSurfaceHolder());
		wallpaper.onVisibilityChanged(true);
		return start((FinalEngine)wallpaper.renderer);
	}
	FinalEngine start(FinalEngine e) {
		// Calls the renderer callbacks a GL thread would: a 480 by 800 surface, aspect 0.6, then
		// one frame that loads everything.
		e.onSurfaceCreated(gl, null);
		e.onSurfaceChanged(gl, 480, 800);
		frame(e);
		return e;
	}
	void frame(FinalEngine e) {
		// 16 ms of clock time makes tf about 0.96.
		SystemClock.sleep(16);
		e.onDrawFrame(gl);
	}
	<T> List<T> sprites(FinalEngine e, Class<T> c) {
		return e.sprites.stream().filter(c::isInstance).map(c::cast).collect(Collectors.toList());
	}
	void save(String key, int value) {
		// Writes the same "settings" file the engine's FlowerSettings listens to.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putInt(key, value).apply();
	}

	@Test
	public void wallpaperDrawsTheSceneAndFollowsLauncherAndSettings() {
		FinalEngine e = startWallpaper();
		assertEquals(0.25f, e.backgroundPlane.origHeight, 0);
		assertEquals(-50, e.tree.z, 0);
		assertEquals(22*1.05f, e.tree.plane.width, 1e-4);
		assertEquals(200, sprites(e, Flower.class).size());
		for (Flower f : sprites(e, Flower.class)) assertTrue(f.z <= -e.startZ && f.z >= -e.startZ - e.plantMaxDistance);
		assertFalse(sprites(e, Grass.class).isEmpty());
		assertEquals(60, sprites(e, Petal.class).size());
		Petal p = sprites(e, Petal.class).get(0);
		float y = p.y;
		frame(e);
		// Each frame lowers a particle by 0.014 per unit of tf.
		assertEquals(y - 0.014f*e.tf, p.y, 1e-4);

		// xOffset 1 sets offsetX to 2; one frame eases only part of the way.
		wallpaper.onOffsetsChanged(1, 0, 0.5f, 0, 0, 0);
		frame(e);
		assertTrue(e.realOffsetX > 0 && e.realOffsetX < e.offsetX);

		save("tree_model", 2);
		frame(e);
		verify(gl).glDeleteTextures(1, new int[1], 0);
		assertEquals(27*1.05f, e.tree.plane.height, 1e-4);
		wallpaper.onVisibilityChanged(false);
		wallpaper.onDestroy();
	}

	@Test
	public void flowerSizeResizesFlowersAndOnlyOutside30to40TheGrass() {
		FinalEngine e = startWallpaper();
		Plane grass = e.drawables.getPlanes(Grass.class)[0], flower = e.drawables.getPlanes(Flower.class)[0];
		// 38 gives scale 1.03 for flowers and leaves grass unchanged; 55 changes grass too.
		save("flower_size", 38);
		frame(e);
		assertEquals(flower.origWidth*1.03f, flower.width, 1e-4);
		assertEquals(grass.origWidth, grass.width, 0);
		save("flower_size", 55);
		frame(e);
		assertEquals(grass.origWidth*2.1f, grass.width, 1e-4);
		assertTrue(sprites(e, Grass.class).stream().allMatch(g -> g.y == e.getPlantY(g)));
	}

	@Test
	public void petalBelowTheGroundStartsAgainAtTheTopAndFadesNearTheCamera() {
		FinalEngine e = startWallpaper();
		Petal p = sprites(e, Petal.class).get(0);
		// Pushed below the ground, it restarts at getY(1, z, height), just above the top edge at
		// its depth.
		p.y = -100;
		frame(e);
		assertEquals(e.getY(1, p.z, p.plane.height), p.y, 1e-5);
		// Values before from give 1, halfway gives 0.5, past to gives 0.
		assertEquals(1, Util.invertedRangePercent(2, 1.8f, 1.5f), 0);
		assertEquals(0.5f, Util.invertedRangePercent(1.65f, 1.8f, 1.5f), 1e-5);
		assertEquals(0, Util.invertedRangePercent(1, 1.8f, 1.5f), 0);
	}

	@Test
	public void treeOutOfViewComesBackPastTheEdgeTheViewMovesToward() {
		FinalEngine e = startWallpaper();
		e.tree.x = -100;
		e.offsetX = 2;
		frame(e);
		// After one frame the tree sits just past the right edge at depth 50, the side the view is
		// scrolling to.
		assertEquals(e.realOffsetX + 50*e.aspect*0.415f + 0.5f*e.tree.plane.width, e.tree.x, 1e-4);
	}

	@Test
	public void doubleTapRearrangesTheFlowers() {
		FinalEngine e = startWallpaper();
		List<Flower> before = sprites(e, Flower.class);
		// Down at 0, up at 50, down at 150, up at 200: two taps close enough for GestureDetector
		// to report a double tap.
		for (int t : new int[] {0, 50, 150, 200}) wallpaper.onTouchEvent(MotionEvent.obtain(0, t, t % 100 == 0 ? 0 : 1, 10, 10, 0));
		List<Flower> after = sprites(e, Flower.class);
		assertEquals(before.size(), after.size());
		// Replanting removes every old flower object and adds new ones.
		assertTrue(after.stream().noneMatch(before::contains));
		assertNotEquals(before.get(0).x, after.get(0).x);
		assertTrue(after.stream().allMatch(f -> f.yOffset >= -0.5f && f.yOffset < -0.2f));
	}

	@Test
	public void settingsScreenSavesChoicesThatTheWallpaperShows() {
		GLActivity a = Robolectric.buildActivity(GLActivity.class).setup().get();
		start(a.e);
		a.spnTreeModel.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = a.e.s.prefs;
		// Selections within 600 ms of the activity's start are ignored, so nothing was saved.
		assertFalse(prefs.contains("tree_model"));

		FinalEngine w = startWallpaper();
		SystemClock.sleep(600);
		a.spnTreeModel.setSelection(1);
		a.spnFlowers.setSelection(1);
		a.sbTreeSize.setProgress(80);
		// setProgress only relabels; saving needs the end of a touch.
		shadowOf(a.sbTreeSize).getOnSeekBarChangeListener().onStopTrackingTouch(a.sbTreeSize);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tree Size: 80", a.txtTreeSize.getText().toString());
		assertEquals(1, prefs.getInt("tree_model", 0));
		assertEquals(1, prefs.getInt("flowers", 0));
		assertEquals(80, prefs.getInt("tree_size", 0));
		// The wallpaper started separately shows the new choices after its next frame.
		frame(w);
		assertEquals(24*1.2f, w.tree.plane.height, 1e-4);
		assertEquals(R.drawable.tulip1, w.flowerImages[0].resId);

		// A new activity reads back the saved choices into its controls.
		GLActivity b = Robolectric.buildActivity(GLActivity.class).setup().get();
		assertEquals(1, b.spnTreeModel.getSelectedItemPosition());
		assertEquals(1, b.spnFlowers.getSelectedItemPosition());
		assertEquals(80, b.sbTreeSize.getProgress());
	}

	@Test
	public void fullVersionButtonOpensItsPage() {
		GLActivity a = Robolectric.buildActivity(GLActivity.class).setup().get();
		a.findViewById(R.id.btnFullVersion).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.fenrovo.springtreesfull", i.getDataString());
	}
}
