package com.prilatec.engine.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;

/**
 * A layer of the screen: a stage whose units are screen pixels. The screen draws and feeds input
 * only to visible layers.
 */
public class BaseLayer extends Stage {
	public boolean visible = true;

	public BaseLayer(float width, float height) {
		super(new StretchViewport(width, height));
	}

	/**
	 * Adds an image of the region's size times scale.
	 */
	public GameImage addImage(TextureRegion region, float scale) {
		GameImage image = new GameImage(region);
		image.setSize(region.getRegionWidth() * scale, region.getRegionHeight() * scale);
		addActor(image);
		return image;
	}

	public GameEffectButton addEffectButton(TextureRegion region, float scale) {
		GameEffectButton button = new GameEffectButton(region, scale);
		addActor(button);
		return button;
	}

	/**
	 * The button shows up while unchecked and checked while checked; each click toggles it.
	 */
	public GameEffectButton addEffectButton(TextureRegion up, TextureRegion checked, float scale) {
		GameEffectButton button = new GameEffectButton(up, checked, scale);
		addActor(button);
		return button;
	}

	public void setVisible() {
		visible = true;
	}

	public void hide() {
		visible = false;
	}

	public void onBackPress() {
	}
}
