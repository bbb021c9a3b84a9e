/*
 * Bar image that shrinks as a countdown runs, cropping its region and width to the fraction left
 * and shifting colour from green through yellow to red. startTime sets total and remaining
 * seconds, and a remaining time of 0 means stopped. act counts only while the main layer is in
 * PLAY, EFFECT or TOUCH, and ends the game there once time runs out.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

public class ProgressTimer extends Image {

	public boolean isLoading = false;
	TextureRegion region;
	public float currentTime;
	private float totalTime;
	private float rootWidth;
	private float rootRegionWidth;

	public ProgressTimer(TextureRegion textureRegion, float scale,
			float widthProgress) {
		super(textureRegion);
		region = textureRegion;
		rootRegionWidth = region.getRegionWidth();
		setWidth(widthProgress);
		setHeight(getHeight() * scale);
		// Full widths are kept so each update scales from the full size, not from an already
		// shrunk one.
		rootWidth = getWidth();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!(MyCaro.game.caroScreen.getMainLayer().state == MainLayer.GameState.PLAY
				|| MyCaro.game.caroScreen.getMainLayer().state == MainLayer.GameState.EFFECT || MyCaro.game.caroScreen
				.getMainLayer().state == MainLayer.GameState.TOUCH))
			return;
			
		
		if (currentTime != 0) {
			currentTime -= delta;
			if (currentTime < 0) {
				MyCaro.game.caroScreen.getMainLayer().endGame();
				// After ending the game, it also pauses and shows a popup, but only in normal mode
				// or from level 2.
				if (MyCaro.game.caroScreen.getMainLayer().normalMode||MyCaro.game.caroScreen.getMainLayer().level>=2) {
					MyCaro.game.caroScreen.getMainLayer().onPause();
					UtilityGettor.inst().showPopup();
				}
			} else {
				updateImage();
				int fixColorRed = 88;
				int fixColorGreen = 250;

				float colorRed;
				float colorGreen;
				// In the first half, red rises from 88 to 250 while green stays at 250; with total
				// 10 and 7.5 left, red is 88 + 2.5*2/10*162 = 169.
				if (1.0f - currentTime / totalTime < 0.5f) {
					colorRed = (int) (fixColorRed + (totalTime - currentTime)
							* 2.0f / totalTime * 162.0f);
					colorGreen = fixColorGreen;
				} else {
					colorRed = 250;
					// In the second half, green falls to 0 as time runs out; with total 10 and 2.5
					// left, green is 250 - 2.5*2/7.5*250, which truncates to 83.
					colorGreen = (int) (fixColorGreen - (totalTime / 2.0f - currentTime)
							* 2.0f
							/ (totalTime - currentTime)
							* fixColorGreen);
				}
				setColor(colorRed / 255.0f, colorGreen / 255.0f,
						0.2f, 1);
			}
		}
	}

	public int getPercent() {
		return 0;
	}

	public void startTime(int time) {
		totalTime = time;
		currentTime = time;
	}

	public void stopTime() {
		currentTime = 0;
	}

	public void setFinish() {
		currentTime = 0;
		updateImage();
	}

	public void updateImage() {
		float percent = currentTime / totalTime;
		if (isLoading) {
			percent = 1.0f - percent;
		}
		region.setRegion(region.getRegionX(), region.getRegionY(),
				(int) (rootRegionWidth * percent), region.getRegionHeight());
		// With 25% left, a 200-pixel region and a 300-wide bar become 50 and 75.
		setWidth(rootWidth * percent);
	}
}
