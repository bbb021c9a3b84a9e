/*
 * Holds the game's particle effects. The constructor builds an AssetManager whose file lookups go
 * through a resolution resolver, and loadTexture queues nine .p effect files. Once the manager has
 * finished loading, assignTask fetches each effect into its public field and sets assigned. The
 * fields stay null until then, because AssetManager.get fails for assets that are not yet loaded.
 */
package com.prilatec.game.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.prilatec.engine.assets.GameManagerTexture;

public class ParticleTexture extends GameManagerTexture
{
	public static final String tag = "Particle Texture";
	public ParticleEffect picachu;
	public ParticleEffect fire;

	public ParticleEffect ball1;
	public ParticleEffect ball2;
	public ParticleEffect ball3;
	public ParticleEffect ball4;
	public ParticleEffect ball5;
	public ParticleEffect ball6;
	public ParticleEffect ball7;

	public ParticleTexture() {
		create();
	}

	public void create() 
	{
		// There is a single 480x800 entry with folder name "480800". With only one entry, that
		// entry's folder is the one used for every path this manager looks up.
		ResolutionFileResolver.Resolution[] resolutions = {
				new ResolutionFileResolver.Resolution(480, 800, "480800")};

		resolver = new ResolutionFileResolver(
				new InternalFileHandleResolver(), resolutions);

		manager = new AssetManager(resolver);

	}

	@Override
	public void unLoad() 
	{
	}

	@Override
	public void reloadTexture() 
	{


	}

	@Override
	public void loadTexture() 
	{
		// These calls only queue the paths. Loading itself advances each time the manager's update
		// is pumped, as ManageContent.updateContent does.
		manager.load("particle/picachu.p", ParticleEffect.class);
		manager.load("particle/fire.p", ParticleEffect.class);

		manager.load("particle/ball1.p", ParticleEffect.class);
		manager.load("particle/ball2.p", ParticleEffect.class);
		manager.load("particle/ball3.p", ParticleEffect.class);
		manager.load("particle/ball4.p", ParticleEffect.class);
		manager.load("particle/ball5.p", ParticleEffect.class);
		manager.load("particle/ball6.p", ParticleEffect.class);
		manager.load("particle/ball7.p", ParticleEffect.class);


	}

	@Override
	public void assignTask() {
		// Each key must match a path queued in loadTexture exactly, or get fails instead of
		// returning an effect.
		picachu = manager.get("particle/picachu.p", ParticleEffect.class);
		fire = manager.get("particle/fire.p", ParticleEffect.class);
		ball1 = manager.get("particle/ball1.p", ParticleEffect.class);
		ball2 = manager.get("particle/ball2.p", ParticleEffect.class);
		ball3 = manager.get("particle/ball3.p", ParticleEffect.class);
		ball4 = manager.get("particle/ball4.p", ParticleEffect.class);
		ball5 = manager.get("particle/ball5.p", ParticleEffect.class);
		ball6 = manager.get("particle/ball6.p", ParticleEffect.class);
		ball7 = manager.get("particle/ball7.p", ParticleEffect.class);

		// assigned marks that the effect fields now hold loaded effects.
		assigned = true;
		Gdx.app.log(tag,"DA FINISH ");
	}

}
