/*
 * Describes one texture to load: resource, source pixel corner and world size.
 */
package com.fenrovo.opengl;

import android.graphics.Bitmap;

/** A drawable to load as a texture, its size in world units and the config to decode it with. */
public class Image {
	public int left, top, resId;
	public float width, height;
	public Bitmap.Config config = Bitmap.Config.ARGB_8888;

	/**
	 * Uses the whole bitmap from its top-left corner, decoded with the given config.
	 */
	public Image(int resId, float width, float height, Bitmap.Config config){
		this(0, 0, resId, width, height);
		this.config = config;
	}
	/** left and top: the pixel where the texture's region of the bitmap starts. */
	public Image(int left, int top, int resId, float width, float height){
		this.left = left;
		this.top = top;
		this.resId = resId;
		this.width = width;
		this.height = height;
	}
}
