/*
 * Stands a flower on the ground line, sunk by yOffset of its height, and tilts it about the middle
 * of its bottom edge by a sine of time.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class Flower extends Sprite {
	/** How far the flower is sunk below the ground, as a fraction of its height. */
	public float yOffset;
	public FlowerImage img;

	public void draw(GL10 gl) {
		FlowerEngine fe = (FlowerEngine)engine;
		y = fe.getPlantY(this) + yOffset*plane.height;
		// Sways about its foot; the phase follows x, so the wind runs across the field.
		gl.glLoadIdentity();
		gl.glTranslatef(x - fe.realOffsetX, y - 0.5f*plane.height, z);
		// glRotatef takes degrees, so the flower leans at most half of swayLevel degrees either
		// way.
		gl.glRotatef(fe.settings.swayLevel*0.5f*(float)Math.sin(fe.millis*img.swaySpeed + img.swayOffset + x), 0, 0, 1);
		gl.glTranslatef(0, 0.5f*plane.height, 0);
		plane.draw(gl);
	}
}
