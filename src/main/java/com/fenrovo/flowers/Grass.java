/*
 * A plain ground sprite; FlowerEngine.plantGrass places these in rows.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Sprite;

public class Grass extends Sprite {}
