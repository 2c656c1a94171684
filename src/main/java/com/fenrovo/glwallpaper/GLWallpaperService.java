/*
 * Each wallpaper engine builds its renderer from engineClass, draws it through a GLSurfaceView
 * bound to the wallpaper's own surface, and forwards page offsets, visibility and double taps to
 * it. engineClass must be set before onCreateEngine runs.
 */
package com.fenrovo.glwallpaper;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/** Runs a GLWallpaperEngine of engineClass on the wallpaper's surface; a subclass sets engineClass. */
public class GLWallpaperService extends WallpaperService {
	public Class<? extends GLWallpaperEngine> engineClass;

	@Override
	public Engine onCreateEngine() {
		return new GLEngine();
	}

	public class GLEngine extends Engine {
		public GLWallpaperEngine renderer;
		public WallpaperView view;
		public GestureDetector detector;

		public class WallpaperView extends GLSurfaceView {
			public WallpaperView(Context context) {
				super(context);
			}
			@Override
			public SurfaceHolder getHolder() {
				// GLSurfaceView renders into whatever holder this returns, so it draws onto the
				// wallpaper surface rather than a window.
				return getSurfaceHolder();
			}
			public void destroy() {
				onDetachedFromWindow();
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			renderer = GLWallpaperEngine.create(engineClass);
			renderer.start(GLWallpaperService.this);
			view = new WallpaperView(GLWallpaperService.this);
			// Asks to keep the GL context and its textures while the wallpaper is hidden.
			view.setPreserveEGLContextOnPause(true);
			view.setRenderer(renderer);
			detector = new GestureDetector(GLWallpaperService.this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					renderer.doubleTap(e.getX(), e.getY());
					return true;
				}
			});
			// Without this the engine gets no touches for the gesture detector.
			setTouchEventsEnabled(true);
		}
		@Override
		public void onTouchEvent(MotionEvent event) {
			detector.onTouchEvent(event);
		}
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			// xOffset 0.5 with scrollWidth 2 gives offsetX 1; the renderer eases towards it.
			renderer.offsetX = xOffset*renderer.scrollWidth;
		}
		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) view.onResume();
			else view.onPause();
		}
		@Override
		public void onDestroy() {
			super.onDestroy();
			view.destroy();
		}
	}
}
