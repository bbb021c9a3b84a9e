/*
 * Loads the name font through its own AssetManager and scales it to the screen. The constructor
 * computes a landscape-normalised scale and builds a resolver with two resolutions. loadTexture
 * queues the font, and assignTask fetches it and applies the scale. loadFont builds a BitmapFont
 * directly from a resolved path, outside the manager, so the caller owns and must dispose that
 * font.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.prilatec.engine.assets.GameManagerTexture;
import com.prilatec.game.MyCaro;

public class FontTexture extends GameManagerTexture {

	/**
	 * Not read or written by any code here.
	 */
	public static FontTexture _instance;

	public BitmapFont nameFont;
	public float scale =1f;
	
	@Override
	public void unLoad() {
	
	}

	
	@Override
	public void reloadTexture() {
	
	}
	
	
	public BitmapFont loadFont(String fontPath){
		
		FileHandle fileHandle = resolver.resolve(fontPath);
		BitmapFont font = new BitmapFont(fileHandle, false);
		return font;
	}

	public FontTexture() {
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
		// For 320×240 and 800×480 the scale stays at its initial 1f. The other branches use the
		// same formulas as the textures, except the last one, which divides by 2.3 instead of 2.1.
		// For example, 854×480 gives (1.0675 + 1) / 2.3 ≈ 0.90.
		if (width == 320 && height == 240) {
			
		} else 
			if (width == 800 && height == 480) {
			
		} else 
			if (width == 480 && height == 320) {
			scale = 1;
		} else
			if (width >= 1000) {
				scale = (width / 800 + height / 480) / 2.2f;
		} else
			if (800 > width + height) {
				scale = (width / 320 + height / 240) / 2.3f;
		} else {
			scale = (width / 800 + height / 480) / 2.3f;
		}

		resolutions = new ResolutionFileResolver.Resolution[] {
										new ResolutionFileResolver.Resolution(320, 240, "240320")
										, 
										new ResolutionFileResolver.Resolution(480, 800, "480800")
			};
		// With both 320×240 and 480×800 entries, the resolver can pick a lower-resolution font
		// folder on small screens.
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), resolutions);
		manager = new AssetManager(resolver);
	}

	
	
	@Override
	public void loadTexture() {
		manager.load("font/nameFont.fnt", BitmapFont.class);
	}
	

	public void resignFont() {
	}
	@Override
	public void assignTask() {
		
		
		nameFont = manager.get("font/nameFont.fnt", BitmapFont.class);
		// BitmapFontData.setScale replaces the scale rather than multiplying it, so repeated
		// assignment does not compound.
		nameFont.getData().setScale(scale);
	}

	
}
