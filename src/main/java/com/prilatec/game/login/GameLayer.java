/*
 * Builds a screen of four rows, each an icon, a black label and a button, over a white background
 * stretched to the layer, with a back button in the top-right corner. The first row is placed
 * directly, and each later row takes its x positions and spacing from the first row's icon, label
 * and button. Each row button plays the click sound and opens a store page for its own app id;
 * back clears every layer and shows the main layer. init must create all buttons before
 * initListener runs, since the listeners attach to them.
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

public class GameLayer extends BaseLayer {
	GameEffectButton btnDownLines, btnDownBrik, btnDownBattle, btnDownEgg;
	private GameEffectButton btnBack;

	public GameLayer(float width, float height) {
		super(width, height);
		// Called after super so getWidth and getHeight already hold the layer size that every
		// position below is computed from.
		init();
	}

	public void init() {
		// Added at scale 1, then stretched to fill the whole layer.
		GameImage bg = addImage(MyCaro.game.chessTexture.bgWhite, 1);
		bg.setSize(getWidth(), getHeight());

		GameImage iconLines = addImage(
				MyCaro.game.chessTexture.iconLines,
				MyCaro.game.chessTexture.getScale());
		// The first row starts at 7% of the width and 60% of the height; every later row is placed
		// relative to it.
		iconLines.setPosition(getWidth() * 0.07f, getHeight() * 0.6f);

		Label labelLine = new Label("Color Lines - Lines 98", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0f, 0f, 0f, 1)));
		addActor(labelLine);
		// Labels sit 1.2 icon widths to the right of the icon, at the icon's y; later labels reuse
		// this label's x.
		labelLine.setPosition(iconLines.getX() + iconLines.getWidth() * 1.2f,
				iconLines.getY());

		btnDownLines = addEffectButton(
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.getScale());
		// Each row's button is lowered by 0.2 of this first button's height below its label; all
		// four buttons use the same texture.
		btnDownLines.setRealY(labelLine.getY() - btnDownLines.getHeight() * 0.2f);
		// Right edge at 97% of the width; the other three buttons copy this x so the column lines
		// up.
		btnDownLines.setRealX(getWidth() * 0.97f - btnDownLines.getWidth());

		GameImage iconBrick = addImage(
				MyCaro.game.chessTexture.iconBrick,
				MyCaro.game.chessTexture.getScale());
		// Each row drops by 1.5 times the width, not the height, of the icon above it.
		iconBrick.setPosition(iconLines.getX(), iconLines.getY()
				- iconLines.getWidth() * 1.5f);

		Label labelBrick = new Label("Classic Brick - Brick Game",
				new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0f,
						0f, 0f, 1)));
		addActor(labelBrick);
		labelBrick.setPosition(labelLine.getX(), iconBrick.getY());

		btnDownBrik = addEffectButton(
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.getScale());
		btnDownBrik.setRealY(labelBrick.getY() - btnDownLines.getHeight() * 0.2f);
		btnDownBrik.setRealX(btnDownLines.getRealX());

		// battle
		GameImage iconBattle = addImage(
				MyCaro.game.chessTexture.iconBattle,
				MyCaro.game.chessTexture.getScale());
		iconBattle.setPosition(iconLines.getX(), iconBrick.getY()
				- iconBrick.getWidth() * 1.5f);

		Label labelBattle = new Label("Battle City - Tank Battle", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0f, 0f, 0f, 1)));
		addActor(labelBattle);
		labelBattle.setPosition(labelLine.getX(), iconBattle.getY());

		btnDownBattle = addEffectButton(
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.getScale());
		btnDownBattle.setRealY(labelBattle.getY() - btnDownLines.getHeight() * 0.2f);
		btnDownBattle.setRealX(btnDownLines.getRealX());

		// egg
		GameImage iconEgg = addImage(MyCaro.game.chessTexture.iconEgg,
				MyCaro.game.chessTexture.getScale());
		iconEgg.setPosition(iconLines.getX(), iconBattle.getY()
				- iconBattle.getWidth() * 1.5f);

		Label labelEgg = new Label("Egg Shoot - Dynomite", new Label.LabelStyle(
				MyCaro.game.fontTexture.nameFont, new Color(0f, 0f, 0f, 1)));
		addActor(labelEgg);
		labelEgg.setPosition(labelLine.getX(), iconEgg.getY());

		btnDownEgg = addEffectButton(
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.btnDownload,
				MyCaro.game.chessTexture.getScale());
		btnDownEgg.setRealY(labelEgg.getY() - btnDownLines.getHeight() * 0.2f);
		btnDownEgg.setRealX(btnDownLines.getRealX());

		btnBack = addEffectButton(
				MyCaro.game.chessTexture.btnBack,
				MyCaro.game.chessTexture.btnBack,
				MyCaro.game.chessTexture.getScale());
		// Placed 0.3 of its own size in from the top and right edges.
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);

		initListener();
	}

	private void initListener() {
		btnDownBattle.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().openStore("com.example.amazingTank");
			}
		});

		btnDownBrik.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().openStore("com.example.classicBrick");
			}
		});

		btnDownLines.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().openStore("com.example.colorLinesnew");
			}
		});

		btnDownEgg.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				UtilityGettor.inst().openStore("com.example.eggShoot");
			}
		});
		
		btnBack.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				onBackPress();
			}
		});
	}

	@Override
	public void onBackPress() {
		// All layers are removed first, so only the main layer remains.
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showMainLayer();
	}
}
