package com.prilatec.engine.utility;

import com.badlogic.gdx.files.FileHandle;

/**
 * What the game asks of the platform it runs on. The platform makes one, which becomes the
 * instance that inst() returns.
 */
public abstract class UtilityGettor {
	private static UtilityGettor instance;

	protected UtilityGettor() {
		instance = this;
	}

	public static UtilityGettor inst() {
		return instance;
	}

	/**
	 * Ends the program.
	 */
	public abstract void endActivity();

	/**
	 * The level grid of the named level file.
	 */
	public abstract int[][] getData(String fileName);

	public abstract void openStore(String id);

	public abstract void sharePng(FileHandle file, String message);

	public abstract void showAds(boolean show);

	public abstract void showPopup();

	public abstract void toast(String text, boolean longTime);

	public abstract void showStringDialog(String title, String message);
}
