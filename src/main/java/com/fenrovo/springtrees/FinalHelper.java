/*
 * Supplies the menu labels and matching image sets that the flower engine loads by index. Each
 * label array lines up with the positions the matching image method accepts: tree models 0 to 2,
 * flower sets 0 to 3, backgrounds 0 to 2 and particle sets 0 to 1. Positions past the end fall to
 * the last branch, and every call builds new Image objects.
 */
package com.fenrovo.springtrees;

import android.content.Context;
import android.graphics.Bitmap.Config;

import com.fenrovo.flowers.FlowerHelper;
import com.fenrovo.flowers.FlowerImage;
import com.fenrovo.opengl.Image;

public class FinalHelper extends FlowerHelper{
	
	public FinalHelper(Context context) {
		super(context);
	}
	
	/**
	 * The order must match the branches of getTreeImage, because the spinner position is stored as
	 * the tree model.
	 */
	public String[] getTreeStrings(){
		return new String[]{"Sakura", "White Cherry Tree", "Magnolia"};
	}
	
	public String[] getFlowerStrings(){	
		return new String[]{"Daffodils", "Tulips", "Blue & Yellow", "All Flowers"};
	}
	
	public String[] getBackgroundStrings(){	
		return new String[]{"Meadow & Forest", "Mountain", "Rapeseed Field"};
	}
	public Image getBackgroundImage(int pos){
		// Positions 0 and 1 use the ARGB_8888 constructor; any other value, including a negative
		// one, gets the third background through the other constructor.
		if (pos == 0) return new Image(R.drawable.landscape, 1, 0.25f, Config.ARGB_8888);
		else if (pos == 1) return new Image(R.drawable.fujibg, 1, 0.5f, Config.ARGB_8888);
		else return new Image(0, 0, R.drawable.rapefieldbg, 1, 0.1f);
	}
	public String[] getGrassStrings(){	
		return new String[]{"Grass"};
	}
	
	public String[] getParticleStrings(){		
		return new String[]{"Pink Petals", "White Petals"};
	}
	
	/**
	 * In each set the first image has the base size, and the others are drawn 1.15 times larger;
	 * for daffodils the base is 0.5*0.4 = 0.2 wide and 0.4 high, and the larger ones are 0.23 by
	 * 0.46.
	 */
	public Image[] getFlowerImages(int pos){	
		float sizeFactor = 0.4f;
		float widthFactor = 0.5f;
		int frequency = 64;
		// Only overflow is clamped, so 7 becomes 3; a negative position reaches the empty-array
		// branch.
		if (pos >= getFlowerStrings().length) pos = getFlowerStrings().length-1;
		Image[] images;
		if (pos == 0){
			images = new Image[] { 
					new FlowerImage(R.drawable.daffodil1, widthFactor*sizeFactor, sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.daffodil2, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.daffodil3, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004)};
		}
		else if (pos == 1){
			// Tulips are narrower and taller: 0.25*0.55 = 0.1375 wide and 0.55 high.
			widthFactor = 0.25f;
			sizeFactor = 0.55f;
			images = new Image[] { 
					new FlowerImage(R.drawable.tulip1, widthFactor*sizeFactor, sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.tulip2, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.tulip3, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004)};
		}
		else if (pos == 2){
			// sizeFactor stays 0.4 here, so the base width is 0.1; the dandelion's width is
			// doubled to 0.23.
			widthFactor = 0.25f;
			images = new Image[] { 
					new FlowerImage(R.drawable.grape1, widthFactor*sizeFactor, sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.grape2, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.bluebell1, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.dandelion, 1.15f*widthFactor*sizeFactor*2, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004)};
		}
		else if (pos == 3){
			// Daffodils keep the 0.5 width factor, and the tulip, grape and bluebell images halve
			// it to 0.25. The dandelion's width works out to 0.23, the same as in the blue and
			// yellow set.
			images = new Image[] { 
					new FlowerImage(R.drawable.daffodil1, widthFactor*sizeFactor, sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.daffodil2, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.daffodil3, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.tulip1, widthFactor*0.5f*sizeFactor, sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.tulip2, 1.15f*widthFactor*0.5f*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.tulip3, 1.15f*widthFactor*0.5f*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.grape1, widthFactor*0.5f*sizeFactor, sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.grape2, 1.15f*widthFactor*0.5f*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.bluebell1, 1.15f*widthFactor*0.5f*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004),
					new FlowerImage(R.drawable.dandelion, 1.15f*widthFactor*sizeFactor, 1.15f* sizeFactor, Config.ARGB_4444, frequency, 0, 0.0004)};
		}
		else{
			// Reached only for a negative position, which leaves no flower images.
			images = new Image[] { 
					};
		}
		return images;
	}
	
	public Image getTreeImage(int model){
		// Any model other than 0 or 1 yields the magnolia.
		if (model == 0) return new Image(0, 0, R.drawable.tree_sakura, 22, 22);
		else if (model == 1) return new Image(0, 0, R.drawable.tree_cherry, 23, 24);
		else return new Image(0, 0, R.drawable.tree_magnolia, 23, 27);
	}
	
	public Image[] getGrassImages(int pos){		
		float sizeFactor = 0.9f;
		// The same two grass images are returned for every position, each 0.9 wide and 0.45 high.
		return new Image[] { 
				new Image(R.drawable.grass2, sizeFactor, sizeFactor*0.5f, Config.ARGB_4444),
				new Image(R.drawable.grass3, sizeFactor, sizeFactor*0.5f, Config.ARGB_4444)
				};
	}
	
	public Image[] getParticleImages(int pos){	
		float sizeFactor;
		Image[] images;
		// Position 0 gives two pink petals, the second 10% larger (0.22); any other position gives
		// one white petal.
		if (pos == 0){
			sizeFactor = 0.2f;
			images = new Image[] { 
					new Image(R.drawable.pinkpetal1, sizeFactor, sizeFactor, Config.ARGB_4444),
					new Image(R.drawable.pinkpetal2, sizeFactor*1.1f, sizeFactor*1.1f, Config.ARGB_4444)
					};
		}
		else{
			sizeFactor = 0.2f;
			images = new Image[] { 
					new Image(R.drawable.whitepetal1, sizeFactor, sizeFactor, Config.ARGB_4444),
					};
		}
		return images;
	}
	
}
