package com.prilatec.engine.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of assets on its own manager: loadTexture queues them, assignTask takes them into
 * fields once the manager has loaded them.
 */
public abstract class GameManagerTexture {
	public AssetManager manager;
	public ResolutionFileResolver resolver;
	public ResolutionFileResolver.Resolution[] resolutions;
	public float scale = 1;
	public boolean assigned = false;

	public abstract void loadTexture();

	public abstract void assignTask();

	public abstract void unLoad();

	public abstract void reloadTexture();

	public void assignContent() {
		assignTask();
		assigned = true;
	}

	/**
	 * Loads and assigns at once, blocking until the manager is done.
	 */
	public void loadAll() {
		loadTexture();
		manager.finishLoading();
		assignContent();
	}

	/**
	 * Fills each public AtlasRegion field with the region of its name, and each List of regions
	 * with the regions of its name in index order.
	 */
	public void autoAssignAtlas(TextureAtlas atlas) {
		for (Field field : getClass().getFields()) {
			try {
				if (field.getType() == AtlasRegion.class) {
					field.set(this, atlas.findRegion(field.getName()));
				} else if (field.getType() == List.class && field.getGenericType() instanceof ParameterizedType
						&& ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == AtlasRegion.class) {
					List<AtlasRegion> regions = new ArrayList<AtlasRegion>();
					for (AtlasRegion region : atlas.findRegions(field.getName())) {
						regions.add(region);
					}
					field.set(this, regions);
				}
			} catch (IllegalAccessException e) {
				throw new GdxRuntimeException(e);
			}
		}
	}
}
