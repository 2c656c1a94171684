/*
 * A positioned plane; draw replaces the modelview matrix and shifts x by realOffsetX, so the whole
 * scene scrolls together.
 */
package com.fenrovo.opengl;

import javax.microedition.khronos.opengles.GL10;

public class Sprite {
	public float x, y, z;
	public Plane plane;
	public OpenGLEngine engine;

	public void registerEngine(OpenGLEngine ogle){
		engine = ogle;
	}
	public void tick(){}
	public void draw(GL10 gl){
		gl.glLoadIdentity();
		gl.glTranslatef(x - engine.realOffsetX, y, z);
		plane.draw(gl);
	}
}
