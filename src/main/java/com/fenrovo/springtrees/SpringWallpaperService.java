/*
 * Chooses the renderer class before the base service creates any engine.
 */
package com.fenrovo.springtrees;

import com.fenrovo.glwallpaper.GLWallpaperService;

/** The wallpaper service that Android starts: it runs FinalEngine. */
public class SpringWallpaperService extends GLWallpaperService {
	@Override
	public void onCreate() {
		engineClass = FinalEngine.class;
		super.onCreate();
	}
}
