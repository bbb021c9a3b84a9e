package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays a copy of a particle effect at the actor's position and removes itself when it is done.
 */
public class GameParticleActor extends Actor {
	private final ParticleEffect effect;

	public GameParticleActor(ParticleEffect effect) {
		this.effect = new ParticleEffect(effect);
	}

	public void start() {
		effect.setPosition(getX(), getY());
		effect.start();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		effect.setPosition(getX(), getY());
		effect.update(delta);
		if (effect.isComplete()) {
			remove();
			effect.dispose();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
}
