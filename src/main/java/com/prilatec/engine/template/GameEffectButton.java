package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A button of a region's size times scale; a click toggles its checked state, which shows the
 * second region where one is given.
 */
public class GameEffectButton extends Button {

	public GameEffectButton(TextureRegion region, float scale) {
		this(region, region, scale);
	}

	public GameEffectButton(TextureRegion up, TextureRegion checked, float scale) {
		super(new TextureRegionDrawable(up), null, new TextureRegionDrawable(checked));
		setSize(up.getRegionWidth() * scale, up.getRegionHeight() * scale);
	}

	public void setRealX(float x) {
		setX(x);
	}

	public void setRealY(float y) {
		setY(y);
	}

	public float getRealX() {
		return getX();
	}

	public float getRealY() {
		return getY();
	}
}
