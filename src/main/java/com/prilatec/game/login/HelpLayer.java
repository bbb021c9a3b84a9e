/*
 * Shows the help image and a ready button; pressing the button plays the click sound, saves that
 * the tutorial was seen, clears all layers and opens the lobby.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;

public class HelpLayer extends BaseLayer {

	private GameEffectButton btnReady;
	private Label percent;
	private GameImage center;

	public HelpLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		GameImage bg = addImage(MyCaro.game.chessTexture.help,MyCaro.game.chessTexture.getScale());
		// Centred horizontally; subtracting 0.45 rather than 0.5 of its height puts the image's
		// centre 5% of its height above the layer's middle.
		bg.setPosition(getWidth() * 0.5f - bg.getWidth() * 0.5f, getHeight()
				* 0.5f - bg.getHeight() * 0.45f);

		btnReady = addEffectButton(MyCaro.game.chessTexture.btnReady, MyCaro.game.chessTexture.btnReady, MyCaro.game.chessTexture.getScale());
		// Half its height above the bottom edge, and shifted right of centre by a tenth of its
		// width.
		btnReady.setRealY(btnReady.getHeight() * 0.5f);
		btnReady.setRealX(getWidth() * 0.5f - btnReady.getWidth() * 0.4f);

		btnReady.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				PreferenceHandler.saveTutorial();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showLobbyLayer();
			}
		});

	}

}
