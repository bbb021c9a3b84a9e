/*
 * Mode selection screen with three mode buttons in a centred row, plus a back button and a sound
 * toggle along the top. Classic and extended both open the main layer with UserData.playing set to
 * 0 or 1, and the third button opens the lines layer; each clears all layers first. Back, whether
 * the button or the device key, ends the activity. The sound toggle starts from UserData.sound,
 * and each click writes the new state back and saves it.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

public class LobbyLayer extends BaseLayer {

	private GameEffectButton btnSound;
	private GameEffectButton btnBack;
	private GameEffectButton btnClassic;
	private GameEffectButton btnExtend;
	private GameEffectButton btnLines;
	private Label labelTitle;
	private GameImage center;

	public LobbyLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		labelTitle = new Label("Choose game mode that you want to play",
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(
						0.8f, 0.8f, 0.8f, 1)));
		addActor(labelTitle);
		// Uses the label's preferred width to centre the text horizontally, at 70% of the height.
		labelTitle.setPosition(getWidth() * 0.5f - labelTitle.getPrefWidth()
				* 0.5f, getHeight() * 0.7f);
		
		btnClassic = addEffectButton(
				MyCaro.game.chessTexture.btnClassic,
				MyCaro.game.chessTexture.btnClassic,
				MyCaro.game.chessTexture.getScale());
		// The classic button is centred on the layer and anchors the other two.
		btnClassic.setRealY(getHeight() * 0.5f - btnClassic.getHeight() * 0.5f);
		btnClassic.setRealX(getWidth() * 0.5f - btnClassic.getWidth() * 0.5f);

		btnExtend = addEffectButton(
				MyCaro.game.chessTexture.btnExtend,
				MyCaro.game.chessTexture.btnExtend,
				MyCaro.game.chessTexture.getScale());
		btnExtend.setRealY(btnClassic.getRealY());
		// Extended sits 1.05 of its own width left of classic, leaving a gap of 5% of that width.
		btnExtend.setRealX(btnClassic.getRealX() - btnExtend.getWidth() * 1.05f);

		btnLines = addEffectButton(
				MyCaro.game.chessTexture.btnLines,
				MyCaro.game.chessTexture.btnLines,
				MyCaro.game.chessTexture.getScale());
		btnLines.setRealY(btnClassic.getRealY());
		// Lines sits 1.05 extended widths right of classic's x, so this gap matches the left one
		// only when classic and extended are the same width.
		btnLines.setRealX(btnClassic.getRealX() + btnExtend.getWidth() * 1.05f);

		btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack,
				MyCaro.game.chessTexture.btnBack,
				MyCaro.game.chessTexture.getScale());
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.2f);
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);

		btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundOff,
				MyCaro.game.chessTexture.btnSoundOn,
				MyCaro.game.chessTexture.getScale());
		btnSound.setRealY(btnBack.getRealY());
		// The toggle sits 1.2 of its own width left of back, at the same height.
		btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.2f);
		// The checked state comes from the saved setting, so the icon matches sound on or off.
		btnSound.setChecked(UserData.sound);

		btnClassic.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				// 0 selects classic mode and 1 extended mode. It is set before showMainLayer, so the
				// new layer can read it when it is built.
				UserData.playing = 0;
				MyCaro.game.caroScreen.showMainLayer();
			}
		});

		btnExtend.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				UserData.playing = 1;
				MyCaro.game.caroScreen.showMainLayer();
			}
		});

		btnLines.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showLinesLayer();
			}
		});

		btnBack.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				UtilityGettor.inst().endActivity();
			}
		});

		btnSound.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// Copies the button's checked state into UserData.sound before saving, so the
				// saved value matches what is shown.
				UserData.sound = btnSound.isChecked();
				PreferenceHandler.saveSound();
			}
		});
	}

	@Override
	public void onBackPress() {
		UtilityGettor.inst().endActivity();
	}
}
