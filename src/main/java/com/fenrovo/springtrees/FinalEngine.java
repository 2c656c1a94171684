/*
 * Extends the flower wallpaper engine with one swaying tree sprite and falling Petal particles.
 * start builds and registers the helper and settings before the base start runs. init applies its
 * sway, grass and horizon values only on the first call. On each settings check the engine
 * compares its own treeModel and treeSize with the settings object; a difference reloads the tree
 * texture or rescales its plane, so those fields hold the last applied values. After planting,
 * each flower gets a random downward offset, and grass is resized only when the flower size lies
 * outside a narrow band.
 */
package com.fenrovo.springtrees;

import android.content.Context;

import com.fenrovo.flowers.Flower;
import com.fenrovo.flowers.FlowerEngine;
import com.fenrovo.flowers.Grass;
import com.fenrovo.opengl.Image;
import com.fenrovo.opengl.Plane;
import com.fenrovo.opengl.Sprite;

import javax.microedition.khronos.opengles.GL10;

public class FinalEngine extends FlowerEngine {
	
	/**
	 * Sprite placed far back (loadTree sets z to -50) that wraps around horizontally when it
	 * leaves the view and rocks slightly over time.
	 */
	public class Tree extends Sprite{
		public Tree(FinalEngine fe) {
			registerEngine(fe);
		}
		public void tick(){
			super.tick();
			// Once out of view, the tree jumps just past the screen edge on the side toward
			// offsetX, so it scrolls back in as realOffsetX moves toward offsetX; at z -50 with
			// aspect 1 that is 50*0.415 = 20.75 units from realOffsetX, plus half the plane width.
			if (!isVisible(this)){
				if (realOffsetX < offsetX){
					x = realOffsetX + Math.abs(z)*aspect*0.415f + 0.5f*plane.width;
				}
				else {
					x = realOffsetX - Math.abs(z)*aspect*0.415f - 0.5f*plane.width;
				}
			}
		}
		public void draw(GL10 gl) {
			y = getPlantY(this);
			gl.glLoadIdentity();	
			// Translating to the plane's bottom, rotating, then moving up half its height makes
			// the tree pivot at its base; the angle sin(millis*0.001) stays between -1 and 1
			// degree.
			gl.glTranslatef(x - realOffsetX,y - 0.5f*plane.height,z);
			gl.glRotatef((float)Math.sin(millis*0.001), 0,0,1);
			gl.glTranslatef(0,0.5f*plane.height,0);
			plane.setColor(flowerColor);
			plane.draw(gl);
		}
	}
	
	public FinalHelper h;
	public FinalSettings s;
	public Tree tree;
	/**
	 * Starts at -1 so the first settings check always differs from a stored model (default 0) and
	 * builds the tree.
	 */
	public int treeModel = -1;
	public int treeSize;
	
	@Override
	public void start(Context context) {
		h = new FinalHelper(context);
		registerHelper(h);		
		s = new FinalSettings(context);
		registerSettings(s);
		super.start(context);	
	}

	@Override
	public void initFlowerDraw() {
		super.initFlowerDraw();
	}	
	
	@Override
	public void init(GL10 gl) {
		// The guard keeps these overrides from being applied again on later init calls.
		if (!initialized){
			super.init(gl);
			s.swayLevel = 10;
			grassXDistance = 1.0f;
			maxHorizonLevel = 0.5f;
			particleClass = Petal.class;
		}
	}
	
	@Override
	public void doubleTap(float x, float y) {
		rearrangeFlowers();
	}
	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}
	
	@Override
	public void checkChangedSettings(GL10 gl) {
		super.checkChangedSettings(gl);
		// The model check runs before the size check, and loadTree applies the size itself, so the
		// later size check finds nothing to do.
		if (treeModel != s.treeModel){
			loadTree(gl);
		}
		if (treeSize != s.treeSize){
			setTreeSize(gl);
		}
	}
	public void setTreeSize(GL10 gl){
		treeSize = s.treeSize;
		// Scale is taken from the original size, so repeated calls don't compound; the default 65
		// gives (65+40)/100 = 1.05, and 0 gives 0.4.
		float sf = (treeSize +40) /100f;
		tree.plane.setSize(tree.plane.origWidth*sf, tree.plane.origHeight*sf);
	}
	public void loadTree(GL10 gl){		
		treeModel = s.treeModel;
		// An existing tree keeps its sprite and only frees its old texture; otherwise any stray
		// Tree sprites are removed and a new one is added. If the helper returns no image, the
		// previous plane is kept.
		if (tree != null){
			if (tree.plane != null && tree.plane.texture != null){
				clearTexture(gl, tree.plane.texture);
			}
		}
		else{
			removeSprites(Tree.class);
			tree = new Tree(this);
			tree.z = -50;
			sprites.add(tree);
		}
		Image img = h.getTreeImage(treeModel);
		if (img != null) tree.plane = new Plane(gl, img, this);
		setTreeSize(gl);
	}
	
	@Override
	public void loadParticles(GL10 gl) {
		// Sprites of the previous particle class are removed before Petal is set, so old particles
		// don't linger.
		removeSprites(particleClass);
		particleClass = Petal.class;
		super.loadParticles(gl);
	}
	
	public void setFlowerSize(){
		super.setFlowerSize();
		Plane[] pList = drawables.getPlanes(Grass.class);
		for (Plane p : pList) {
			int size = s.flowerSize;
			// Grass is resized only when flowerSize is outside 30..40, after clamping it into that
			// band; for example, 60 becomes 40, giving a width of 0.5w + 4w*0.4 = 2.1w.
			if (size > 40 || size < 30){								
				if (size > 40) size = 40;
				if (size < 30) size = 30;
				p.setSize((p.origWidth*0.5f + p.origWidth*4f * (size/100f)),
						(p.origHeight*0.5f + p.origHeight*4f * (size/100f)));
				plantGrass();
			}
		}
	}
	
	public void plantFlowers(){
		super.plantFlowers();
		synchronized (this) {
			for (Sprite s : sprites) {
				if (s instanceof Flower){
					Flower f = (Flower)s;
					// Each flower is lowered by a random amount in [-0.5, -0.2).
					f.yOffset = -0.2f-0.3f*rand.nextFloat();
				}
			}
		}
	}
}
