/*
 * Maps each sprite class to its planes; unknown classes yield an empty array.
 */
package com.fenrovo.opengl;

import java.util.HashMap;

/** The planes loaded for each sprite class. */
public class Drawables extends HashMap<Class<?>, Plane[]> {
	public Plane[] getPlanes(Class<?> c){
		return getOrDefault(c, new Plane[0]);
	}
}
