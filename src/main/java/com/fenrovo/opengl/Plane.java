/*
 * A textured quad: the constructor decodes a resource, uploads it as a texture and sets up texture
 * coordinates. draw scales the current matrix to width and height and draws the shared unit quad,
 * so callers must set up the matrix each time.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/** A textured quad centred on the origin. */
public class Plane {
	static final FloatBuffer QUAD = buffer(-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f);
	public float width, height, origWidth, origHeight, alpha = 1;
	public float[] color = {1, 1, 1, 1};
	public int[] texture = new int[1];
	public FloatBuffer uv;

	public Plane(GL10 gl, Image img, OpenGLEngine engine){
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = img.config;
		// No density scaling, so left and top stay in the resource's own pixels.
		o.inScaled = false;
		Bitmap b = BitmapFactory.decodeResource(engine.context.getResources(), img.resId, o);
		gl.glGenTextures(1, texture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, b, 0);
		// the bitmap's top row is the texture's first, so v grows downward
		float u = (float)img.left/b.getWidth(), v = (float)img.top/b.getHeight();
		// Vertex order matches QUAD: the bottom corners get v 1, the bitmap's bottom row; the
		// region runs from (left, top) to the bitmap's right and bottom edges.
		uv = buffer(u, 1, 1, 1, u, v, 1, v);
		b.recycle();
		origWidth = img.width;
		origHeight = img.height;
		setSize(origWidth, origHeight);
	}
	static FloatBuffer buffer(float... f){
		// GL reads vertex pointers from direct native-order buffers; position(0) rewinds after put
		// so drawing reads from the start.
		FloatBuffer b = ByteBuffer.allocateDirect(f.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(f).position(0);
		return b;
	}
	public void setSize(float w, float h){
		width = w;
		height = h;
	}
	public void setColor(float[] c){
		color = c;
	}
	public void draw(GL10 gl){
		// textures hold premultiplied alpha, so every channel is scaled by alpha
		gl.glColor4f(color[0]*alpha, color[1]*alpha, color[2]*alpha, color[3]*alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glScalef(width, height, 1);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, QUAD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, uv);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
