/*
 * Draws the flower scene each frame: a full clear, a clear below the horizon for the ground, a
 * background at depth 100 that ignores scrolling, then the sorted sprites. Before drawing,
 * checkChangedSettings compares what is loaded with the settings. It reloads textures, replants,
 * rescales or adds particles only for what changed. getX, getY and getPlantY turn screen fractions
 * into world positions with the same frustum initFlowerDraw sets, so the two must change together.
 */
package com.fenrovo.flowers;

import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.OpenGLEngine;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

/** Flat ground below a level camera; the horizon at maxHorizonLevel of the screen's height. */
public class FlowerEngine extends OpenGLEngine {
	public FlowerHelper helper;
	public FlowerSettings settings;
	public GL10 gl;
	public float grassXDistance = 1, maxHorizonLevel = 0.5f, startZ = 3, plantMaxDistance = 6;
	public float[] flowerColor = {1, 1, 1, 1};
	public Class<? extends Particle> particleClass;
	// what is loaded; -1 forces the first load
	public int background = -1, flowers = -1, grass = -1, particles = -1, flowerSize = -1;
	public Plane backgroundPlane;
	public Image[] flowerImages;

	public void registerHelper(FlowerHelper h){
		helper = h;
	}
	public void registerSettings(FlowerSettings s){
		settings = s;
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		super.onSurfaceChanged(gl, w, h);
		this.gl = gl;
		initFlowerDraw();
	}
	public void initFlowerDraw(){
		// The frustum is 2t tall at the near plane, a 45° view; its bottom at -2*maxHorizonLevel*t
		// puts eye height y = 0 at that fraction of the screen, the middle for 0.5.
		float t = 0.41421f; // tan 22.5°, the near plane at 1
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glFrustumf(-aspect*t, aspect*t, -2*maxHorizonLevel*t, 2*(1 - maxHorizonLevel)*t, 1, 200);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Matches Plane.draw, which scales every channel by alpha for premultiplied textures.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	@Override
	public void draw(GL10 gl) {
		synchronized (this) {
			checkChangedSettings(gl);
		}
		gl.glClearColor(0.55f, 0.75f, 1, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// the ground
		gl.glEnable(GL10.GL_SCISSOR_TEST);
		gl.glScissor(0, 0, width, (int)(height*maxHorizonLevel));
		gl.glClearColor(0.3f, 0.55f, 0.2f, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glDisable(GL10.GL_SCISSOR_TEST);
		// the background: full width on the horizon, behind the tree
		float w = 2*getX(1, 100, 0);
		backgroundPlane.setSize(w, w*backgroundPlane.origHeight/backgroundPlane.origWidth);
		gl.glLoadIdentity();
		gl.glTranslatef(0, 0.5f*backgroundPlane.height, -100);
		backgroundPlane.draw(gl);
		super.draw(gl);
	}
	public void checkChangedSettings(GL10 gl){
		if (background != settings.background){
			background = settings.background;
			backgroundPlane = loadPlanes(gl, FlowerEngine.class, helper.getBackgroundImage(background))[0];
		}
		if (grass != settings.grass){
			grass = settings.grass;
			loadPlanes(gl, Grass.class, helper.getGrassImages(grass));
			plantGrass();
			// New planes start at their original size, so -1 makes the check below rescale them in
			// this same frame.
			flowerSize = -1;
		}
		if (flowers != settings.flowers){
			flowers = settings.flowers;
			flowerImages = helper.getFlowerImages(flowers);
			loadPlanes(gl, Flower.class, flowerImages);
			plantFlowers();
			flowerSize = -1;
		}
		if (flowerSize != settings.flowerSize){
			flowerSize = settings.flowerSize;
			setFlowerSize();
		}
		if (particles != settings.particles){
			particles = settings.particles;
			loadParticles(gl);
		}
	}
	public void loadParticles(GL10 gl){
		loadPlanes(gl, Particle.class, helper.getParticleImages(particles));
		for (int i = 0; i < 60; i++) {
			Particle p = create(particleClass);
			p.registerEngine(this);
			p.init();
			sprites.add(p);
		}
	}
	public void setFlowerSize(){
		// the default size, 35, keeps the images' size
		float sf = (settings.flowerSize + 65)/100f;
		for (Plane p : drawables.getPlanes(Flower.class)) p.setSize(p.origWidth*sf, p.origHeight*sf);
	}
	public void plantGrass(){
		removeSprites(Grass.class);
		Plane[] planes = drawables.getPlanes(Grass.class);
		// Rows one unit apart at depths 3 to 8; each runs from the left screen edge to scrollWidth
		// past the right one, so scrolling shows no gap.
		for (float z = startZ; z < startZ + plantMaxDistance; z++) {
			for (float x = getX(0, z, 0); x < getX(1, z, 0) + scrollWidth; x += grassXDistance) {
				Grass g = new Grass();
				g.registerEngine(this);
				g.plane = planes[rand.nextInt(planes.length)];
				g.x = x;
				g.z = -z;
				// Every blade's bottom edge goes on the ground line at startZ, whatever its row,
				// so farther rows appear higher, nearer the horizon.
				g.y = getPlantY(g);
				sprites.add(g);
			}
		}
	}
	public synchronized void plantFlowers(){
		removeSprites(Flower.class);
		Plane[] planes = drawables.getPlanes(Flower.class);
		int total = 0;
		// The frequencies must sum to more than 0, since nextInt rejects a zero bound.
		for (Image img : flowerImages) total += ((FlowerImage)img).frequency;
		for (int n = 0; n < 200; n++) {
			// Weighted pick: frequencies 3 and 1 give total 4; r 0 to 2 keeps image 0, r 3
			// subtracts 3 and picks image 1.
			int r = rand.nextInt(total), i = 0;
			while (r >= ((FlowerImage)flowerImages[i]).frequency) r -= ((FlowerImage)flowerImages[i++]).frequency;
			Flower f = new Flower();
			f.registerEngine(this);
			f.plane = planes[i];
			f.img = (FlowerImage)flowerImages[i];
			f.z = -startZ - rand.nextFloat()*plantMaxDistance;
			float p = rand.nextFloat();
			// One fraction p spreads flowers over both the visible width at their depth and the
			// scroll range.
			f.x = getX(p, f.z, 0) + p*scrollWidth;
			sprites.add(f);
		}
	}
	public void rearrangeFlowers(){
		// a tap may come before the first frame has loaded the flowers
		if (flowerImages != null) plantFlowers();
	}
	/** The world x (y) at depth z of screen fraction f (0 left/bottom, 1 right/top), moved out by half of w (h). */
	public float getX(float f, float z, float w){
		return (2*f - 1)*(Math.abs(z)*aspect*0.41421f + 0.5f*w);
	}
	public float getY(float f, float z, float h){
		return 2*(f - maxHorizonLevel)*Math.abs(z)*0.41421f + (2*f - 1)*0.5f*h;
	}
	// the ground meets the screen's bottom at depth startZ
	public float getPlantY(Sprite s){
		return getY(0, startZ, 0) + 0.5f*s.plane.height;
	}
}
