/*
 * Adds per-image data read by the engine and Flower: frequency weights the random pick in
 * plantFlowers, while swayOffset and swaySpeed enter the phase of the sine in Flower.draw.
 */
package com.fenrovo.flowers;

import android.graphics.Bitmap.Config;

import com.fenrovo.opengl.Image;

/** A flower image, how often it is picked among its set, and its sway's phase and speed per millisecond. */
public class FlowerImage extends Image {
	public int frequency, swayOffset;
	public double swaySpeed;

	public FlowerImage(int resId, float width, float height, Config config, int frequency, int swayOffset, double swaySpeed) {
		super(resId, width, height, config);
		this.frequency = frequency;
		this.swayOffset = swayOffset;
		this.swaySpeed = swaySpeed;
	}
}
