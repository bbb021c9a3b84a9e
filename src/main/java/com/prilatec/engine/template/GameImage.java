package com.prilatec.engine.template;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image that only shows: touches go to what lies under it. It tweens its own position: every
 * tween type moves it to an x, y target.
 */
public class GameImage extends Image implements TweenAccessor<GameImage> {

	public GameImage(TextureRegion region) {
		super(region);
		setTouchable(Touchable.disabled);
	}

	public float getRealWidth() {
		return getWidth() * getScaleX();
	}

	public float getRealHeight() {
		return getHeight() * getScaleY();
	}

	@Override
	public int getValues(GameImage target, int tweenType, float[] returnValues) {
		returnValues[0] = target.getX();
		returnValues[1] = target.getY();
		return 2;
	}

	@Override
	public void setValues(GameImage target, int tweenType, float[] newValues) {
		target.setPosition(newValues[0], newValues[1]);
	}
}
