/*
 * Base renderer shared by the wallpaper service and the settings preview: both create one by class
 * through create, call start with a context, and feed it page offsets or double taps.
 */
package com.fenrovo.glwallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;

/** The renderer half of a GL live wallpaper: what the wallpaper service and the settings screen drive. */
public abstract class GLWallpaperEngine implements GLSurfaceView.Renderer {
	/** offsetX runs from 0 to scrollWidth (world units) as the launcher's page offset runs from 0 to 1. */
	public float offsetX, scrollWidth = 2;

	public abstract void start(Context context);
	public abstract void doubleTap(float x, float y);
	/** Creates an engine (or a sprite) of the class named for it. */
	public static <T> T create(Class<T> c){
		try {
			// Needs a no-argument constructor; reflection failures become unchecked.
			return c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException ex) {
			throw new RuntimeException(ex);
		}
	}
}
