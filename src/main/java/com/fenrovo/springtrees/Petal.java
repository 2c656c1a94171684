/*
 * A falling petal particle. init places it at a random depth and horizontal position at the top of
 * the view, with a small random sideways drift and a fixed fall speed. tick moves it by those
 * directions scaled by fe.tf, wraps it horizontally when it goes out of view, and calls init again
 * once it drops below the plant line. draw tumbles it with two rotations driven by time and fades
 * it by depth.
 */
package com.fenrovo.springtrees;

import com.fenrovo.flowers.Particle;
import com.fenrovo.opengl.OpenGLEngine;
import com.zenmevia.game.Util;

import javax.microedition.khronos.opengles.GL10;

public class Petal extends Particle{	
	public double xDir, yDir, zDir;
	public double xBaseDir, yBaseDir, zBaseDir;
	public double swaySpeed;
	public long swayOffset;
	public double sway;
	
	@Override
	public void registerEngine(OpenGLEngine ogle) {
		super.registerEngine(ogle);
	}
	public void tick(){
		super.tick();

		sway = Math.sin(fe.millis*swaySpeed*0.01);
		// Each step is scaled by fe.tf, so a petal falls 0.014*tf per tick.
		x += xBaseDir * fe.tf;
		y += yBaseDir * fe.tf;
		z += zBaseDir * fe.tf;
		
		if (!fe.isVisible(this)){
			if (fe.realOffsetX < fe.offsetX){
				x = fe.realOffsetX + Math.abs(z)*fe.aspect*0.415f + 0.5f*plane.width;
			}
			else {
				x = fe.realOffsetX - Math.abs(z)*fe.aspect*0.415f - 0.5f*plane.width;
			}
		}
		
		// Petals are recycled in place rather than removed.
		if (y < fe.getPlantY(this)){
			init();
		}
	}
	
	@Override
	public void init() {
		generateRandomPlane();
		// Depth runs from -startZ*0.4 back by up to plantMaxDistance.
		z = -fe.rand.nextFloat()*fe.plantMaxDistance -fe.startZ*0.4f;
		x = fe.realOffsetX + fe.getX(fe.rand.nextFloat(), z, 0);

		y = fe.getY(1, z, plane.height);
		
		// Sideways drift lies in [-0.005, 0.005).
		xBaseDir = fe.rand.nextFloat()*0.01f - 0.005f;
		yBaseDir = -0.014f;
		zBaseDir = 0;
		// The random offset puts each petal's tumble out of phase, and swaySpeed lies in [0.1,
		// 0.2).
		swayOffset = fe.rand.nextInt(1000000);
		swaySpeed = fe.rand.nextDouble()*0.1 + 0.1;
	}
	
	public void draw(GL10 gl) {
		gl.glLoadIdentity();				
		gl.glTranslatef(x - fe.realOffsetX,y,z+0.05f);
		// The angle is (millis + swayOffset)*swaySpeed mod 360; at 1000 ms with offset 0 and speed
		// 0.15 it is 150 degrees.
		gl.glRotatef((float)(((fe.millis+swayOffset)*swaySpeed) % 360),1,0,0);
		gl.glTranslatef(0,0, -0.12f);
		gl.glRotatef((float)(((fe.millis+swayOffset)*swaySpeed) % 360),0,0.5f,0);
		plane.setColor(fe.flowerColor);
		// Alpha comes from Util.invertedRangePercent of the depth between startZ*0.6 and
		// startZ*0.5.
		plane.alpha = Util.invertedRangePercent(-z, fe.startZ*0.6f, fe.startZ*0.5f);
		plane.draw(gl);
	}

}
