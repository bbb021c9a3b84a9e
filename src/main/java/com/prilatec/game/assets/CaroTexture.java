/*
 * Holds the regions of the main content atlas and derives a UI scale from the screen size. The
 * constructor first picks the scale, then create builds a resolution-aware AssetManager.
 * loadTexture queues the atlas on that manager and assignTask reads it back and passes it to
 * autoAssignAtlas. unLoad releases the atlas only once the assigned flag is set. scaleActor
 * applies the stored scale to an actor's size.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class CaroTexture extends GameManagerTexture{

	
	public TextureAtlas.AtlasRegion bgDark;
	public TextureAtlas.AtlasRegion bgWhite ;
	public TextureAtlas.AtlasRegion back;
	
	public TextureAtlas.AtlasRegion iconBrick;
	public TextureAtlas.AtlasRegion iconBattle;
	public TextureAtlas.AtlasRegion iconHand;
	public TextureAtlas.AtlasRegion iconEgg;
	public TextureAtlas.AtlasRegion iconLines;
	public TextureAtlas.AtlasRegion btnBack;
	
	public TextureAtlas.AtlasRegion bkg;
	public List<TextureAtlas.AtlasRegion> bubble;
	public List<TextureAtlas.AtlasRegion> icon;
	public TextureAtlas.AtlasRegion btnGame;
	public TextureAtlas.AtlasRegion btnPlay;
	public TextureAtlas.AtlasRegion btnHelp;
	
	public TextureAtlas.AtlasRegion btnClassic;
	public TextureAtlas.AtlasRegion btnLock;
	public TextureAtlas.AtlasRegion btnNext;
	public TextureAtlas.AtlasRegion btnExtend;
	public TextureAtlas.AtlasRegion btnPause;
	public TextureAtlas.AtlasRegion btnSoundOn;
	public TextureAtlas.AtlasRegion btnSoundOff;
	public TextureAtlas.AtlasRegion btnLines;
	public TextureAtlas.AtlasRegion btnPlayLines;
	public TextureAtlas.AtlasRegion btnUndo;
	
	public TextureAtlas.AtlasRegion bgDialog;
	public TextureAtlas.AtlasRegion btnOk;
	public TextureAtlas.AtlasRegion btnNewGame;
	
	public TextureAtlas.AtlasRegion titleSelect;
	public TextureAtlas.AtlasRegion title;
	public TextureAtlas.AtlasRegion btnDownload;
	public TextureAtlas.AtlasRegion btnShare;
	public TextureAtlas.AtlasRegion ball;
	
	
	public TextureAtlas.AtlasRegion bgButton;
	public TextureAtlas.AtlasRegion green;
	public TextureAtlas.AtlasRegion circle;
	
	public TextureAtlas.AtlasRegion lines;
	public TextureAtlas.AtlasRegion help;
	public TextureAtlas.AtlasRegion helpLines;
	public List<TextureAtlas.AtlasRegion> digits;
	
	public TextureAtlas.AtlasRegion bgNumber;
	public TextureAtlas.AtlasRegion btnSound;
	public TextureAtlas.AtlasRegion btnShareSmall;
	
	public TextureAtlas.AtlasRegion progress;
	public TextureAtlas.AtlasRegion layerDark;
	
	public TextureAtlas.AtlasRegion btnReady;
	public TextureAtlas.AtlasRegion btnRefesh;
	public TextureAtlas.AtlasRegion btnCancel;
	public List<TextureAtlas.AtlasRegion> time;

	public TextureAtlas.AtlasRegion tryAgain;
	public TextureAtlas.AtlasRegion nextLevel;
	public TextureAtlas.AtlasRegion complete;
	
	public TextureAtlas.AtlasRegion gameover;
	public TextureAtlas.AtlasRegion btnPlayBig;
	public List<TextureAtlas.AtlasRegion> next;
	
	public Skin skin;

	/**
	 * Orders the two sides as landscape (width is the longer side, height the shorter) so portrait
	 * and landscape devices get the same scale. The exact sizes 320×240 and 480×320 get fixed
	 * scales, while 800×480 leaves the inherited scale unchanged. Otherwise, 1280×720 gives (1.6 +
	 * 1.5) / 2.2 ≈ 1.41, 400×240 (sum below 800) gives (1.25 + 1) / 2.3 ≈ 0.98, and 640×360 gives
	 * (0.8 + 0.75) / 2.1 ≈ 0.74.
	 */
	public CaroTexture() {
		float width;
		float height;
		
		if (MyCaro.game.width > MyCaro.game.height) {
			width = MyCaro.game.width;
			
		} else {
			width = MyCaro.game.height;
		}

		if (MyCaro.game.width > MyCaro.game.height) {

			height = MyCaro.game.height;
		} else {
			height = MyCaro.game.width;
		}
		if (width == 320 && height == 240) {
			setScale(0.42f);
		} else 
			if (width == 800 && height == 480) {
			
		} else 
			if (width == 480 && height == 320) {
			setScale(0.59f);
		} else
			if (width >= 1000) {
				setScale((width / 800 + height / 480) / 2.2f);
		} else
			if (800 > width + height) {
				setScale((width / 320 + height / 240) / 2.3f);
		} else {
			setScale((width / 800 + height / 480) / 2.1f);
		}
		// Must run after the scale is set and before loadTexture, because it creates the manager
		// that loadTexture and assignTask use.
		create();

	}

	@Override
	public void assignTask() {
		// Valid only after the manager has finished loading the path queued in loadTexture; the
		// two paths must match.
		TextureAtlas atlas = manager.get("caro/content/content.atlas", TextureAtlas.class);
		autoAssignAtlas(atlas);
	}


	@Override
	public void loadTexture() {
		manager.load("caro/content/content.atlas",
		 TextureAtlas.class);
	}

	public void create() {
		ResolutionFileResolver.Resolution[] setResolution;
		// There is a single resolution entry, so the resolver always chooses the 480800 variant of
		// each requested path.
		setResolution = new ResolutionFileResolver.Resolution[] {
			 new ResolutionFileResolver.Resolution(480, 800, "480800")
			};

		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), setResolution);
		manager = new AssetManager(resolver);
	}

	@Override
	public void unLoad() {
		if (assigned) {
			manager.unload("caro/content/content.atlas");
		}
	}

	@Override
	public void reloadTexture() {
		
	}
	
	
	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public void scaleActor(Actor actor){
		// Multiplies the current size, so scaling the same actor twice compounds the factor.
		actor.setWidth(actor.getWidth()*scale);
		actor.setHeight(actor.getHeight()*scale);
	}

	

}
