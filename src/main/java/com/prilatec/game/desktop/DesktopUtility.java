package com.prilatec.game.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.common.ReadData;

/**
 * The desktop platform. Ending the program and reading level files are real; the phone's store,
 * share sheet, ads, popups, toasts and dialogs are not rebuilt here: this stand-in prints what it
 * is given.
 */
public class DesktopUtility extends UtilityGettor {

	@Override
	public void endActivity() {
		Gdx.app.exit();
	}

	@Override
	public int[][] getData(String fileName) {
		return ReadData.loadData(Gdx.files.internal("caro/level/" + fileName).read());
	}

	@Override
	public void openStore(String id) {
		System.out.println("openStore: " + id);
	}

	@Override
	public void sharePng(FileHandle file, String message) {
		System.out.println("sharePng: " + file.file().getAbsolutePath() + " " + message);
	}

	@Override
	public void showAds(boolean show) {
		System.out.println("showAds: " + show);
	}

	@Override
	public void showPopup() {
		System.out.println("showPopup");
	}

	@Override
	public void toast(String text, boolean longTime) {
		System.out.println("toast: " + text);
	}

	@Override
	public void showStringDialog(String title, String message) {
		System.out.println("showStringDialog: " + title + ": " + message);
	}
}
