/*
 * A sprite showing one particle image chosen at random; registerEngine must run before init, which
 * needs planes already loaded under Particle.class.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

public class Particle extends Sprite {
	public FlowerEngine fe;

	@Override
	public void registerEngine(OpenGLEngine ogle) {
		super.registerEngine(ogle);
		fe = (FlowerEngine)ogle;
	}
	public void init() {
		generateRandomPlane();
	}
	public void generateRandomPlane() {
		Plane[] planes = fe.drawables.getPlanes(Particle.class);
		plane = planes[fe.rand.nextInt(planes.length)];
	}
}
