/*
 * Minimal sprite engine for a GLSurfaceView renderer: the surface callbacks record size and
 * aspect, and each frame updates time and scroll, then ticks and draws every sprite in one locked
 * pass. Subclasses load textures into drawables through loadPlanes and add sprites to the shared
 * list.
 */
package com.fenrovo.opengl;

import android.content.Context;
import android.os.SystemClock;

import com.fenrovo.glwallpaper.GLWallpaperEngine;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OpenGLEngine extends GLWallpaperEngine {
	public boolean initialized;
	public Context context;
	public ArrayList<Sprite> sprites = new ArrayList<Sprite>();
	public Random rand = new Random();
	public Drawables drawables = new Drawables();
	public long millis;
	public int width, height;
	/** tf: the frame's time factor, 1 at 60 frames a second. */
	public float aspect = 1, realOffsetX, tf = 1;

	public void start(Context context){
		this.context = context;
	}
	public void doubleTap(float x, float y){}
	public void init(GL10 gl){
		initialized = true;
	}
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		init(gl);
	}
	public void onSurfaceChanged(GL10 gl, int w, int h){
		gl.glViewport(0, 0, w, h);
		width = w;
		height = h;
		aspect = (float)w/h;
	}
	public void onDrawFrame(GL10 gl){
		draw(gl);
	}
	public void draw(GL10 gl){
		long now = SystemClock.uptimeMillis();
		// tf is elapsed ms times 0.06: 16.7 ms gives 1, 33 ms gives 2; the first frame keeps 1.
		if (millis > 0) tf = (now - millis)*0.06f;
		millis = now;
		// Eases the scroll: tf 1 covers a tenth of the gap, e.g. 0 to 0.2 towards 2; a tf of 10 or
		// more jumps straight there.
		realOffsetX += (offsetX - realOffsetX)*Math.min(1, 0.1f*tf);
		synchronized (this) {
			// back to front: the scene is blended, not depth-tested
			sprites.sort((a, b) -> Float.compare(a.z, b.z));
			for (Sprite s : sprites) {
				s.tick();
				s.draw(gl);
			}
		}
	}
	public Plane[] loadPlanes(GL10 gl, Class<?> key, Image... images){
		// The textures of the class's previous planes are deleted before the new ones replace them
		// in drawables.
		for (Plane p : drawables.getPlanes(key)) clearTexture(gl, p.texture);
		Plane[] planes = new Plane[images.length];
		for (int i = 0; i < images.length; i++) planes[i] = new Plane(gl, images[i], this);
		drawables.put(key, planes);
		return planes;
	}
	public void clearTexture(GL10 gl, int[] texture){
		gl.glDeleteTextures(1, texture, 0);
	}
	public synchronized void removeSprites(Class<?> c){
		sprites.removeIf(c::isInstance);
	}
	// the visible half-width at depth z is |z|*aspect*0.415: a 45° vertical field of view
	public boolean isVisible(Sprite s){
		return Math.abs(s.x - realOffsetX) - 0.5f*s.plane.width < Math.abs(s.z)*aspect*0.415f;
	}
}
