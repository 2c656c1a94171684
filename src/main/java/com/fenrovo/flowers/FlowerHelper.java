/*
 * Abstract source of the scene's choices: each strings array labels a settings spinner, and the
 * engine passes the chosen position to the matching image getter when that setting changes.
 */
package com.fenrovo.flowers;

import android.content.Context;

import com.fenrovo.opengl.Image;

/** Names and images of the scene's choices; getXImages(pos) matches position pos of getXStrings. */
public abstract class FlowerHelper {
	public FlowerHelper(Context context) {}
	public abstract String[] getFlowerStrings();
	public abstract String[] getBackgroundStrings();
	public abstract String[] getGrassStrings();
	public abstract String[] getParticleStrings();
	public abstract Image getBackgroundImage(int pos);
	public abstract Image[] getFlowerImages(int pos);
	public abstract Image[] getGrassImages(int pos);
	public abstract Image[] getParticleImages(int pos);
}
