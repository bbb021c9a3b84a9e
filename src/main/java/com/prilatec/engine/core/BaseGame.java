package com.prilatec.engine.core;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

/**
 * Base of the game: the screen size and the tween manager, whose durations and delays are in
 * milliseconds.
 */
public abstract class BaseGame extends Game {
	public float width;
	public float height;
	public TweenManager tweenManger;

	@Override
	public void create() {
		width = Gdx.graphics.getWidth();
		height = Gdx.graphics.getHeight();
		tweenManger = new TweenManager();
	}

	@Override
	public void render() {
		tweenManger.update(Gdx.graphics.getDeltaTime() * 1000);
		super.render();
	}

	/**
	 * Runs the callback once the delay, in milliseconds, has passed.
	 */
	public void call(TweenCallback callback, float delay) {
		Tween.call(callback).delay(delay).start(tweenManger);
	}

	public abstract void quitGame();

	public abstract void handleException();
}
