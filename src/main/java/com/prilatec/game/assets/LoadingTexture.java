/*
 * Holds the regions of the loading-screen atlas, which PortalGame.create loads synchronously
 * through loadAll before any other content. A failure there makes create show the restart dialog.
 * The constructor computes the scale like CaroTexture's, except that 320×240 gets 0.45 instead of
 * 0.42, and it writes the scale field directly. create then builds a resolution-aware manager.
 * loadTexture and assignTask must use the same atlas path, and unLoad releases the atlas only
 * after assignment.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

import java.util.List;

public class LoadingTexture extends GameManagerTexture {
	public List<AtlasRegion> SpriteSheet;
	public AtlasRegion center;
	public AtlasRegion logo;
	public AtlasRegion iconRotate;
	
	public AtlasRegion right;
	public AtlasRegion left;
	public AtlasRegion bgProgress;
	public AtlasRegion bgDark;
	public AtlasRegion bgBottom;
	public AtlasRegion iconCloud;
	public AtlasRegion iconSmile;
	public AtlasRegion background;
	public AtlasRegion SplashScreenImage;

	public LoadingTexture() {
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
			// Assigns the inherited field directly; this class has no setScale of its own.
			scale = 0.45f;
		} else if (width == 800 && height == 480) {
		} else
		if (width == 480 && height == 320) {
			scale = 0.59f;
		} else
		if (width >= 1000) {
			scale = (width / 800 + height / 480) / 2.2f;
		} else
		if (800 > width + height) {
			scale = (width / 320 + height / 240) / 2.3f;
		} else {
			scale = (width / 800 + height / 480) / 2.1f;
		}
		// Must run before loadTexture, because it creates the manager that loading uses.
		create();

	}

	@Override
	public void assignTask() {
		TextureAtlas atlas = manager.get("loading/loading.atlas", TextureAtlas.class);
		autoAssignAtlas(atlas);
	}

	@Override
	public void loadTexture() {

		manager.load("loading/loading.atlas",
				TextureAtlas.class);
	}

	public void create() {
		ResolutionFileResolver.Resolution[] setResolution;
		// There is a single resolution entry, so the 480800 variant is always chosen.
		setResolution = new ResolutionFileResolver.Resolution[] {
			 new ResolutionFileResolver.Resolution(480, 800, "480800")
			};

		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), setResolution);
		manager = new AssetManager(resolver);
	}

	@Override
	public void unLoad() {
		if (assigned) {
			manager.unload("loading/loading.atlas");

		}
	}

	@Override
	public void reloadTexture() {
		
	}

}
