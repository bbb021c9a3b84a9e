/*
 * Dark overlay sized to the layer, with a centred play button. Clicking it turns ads off, hides
 * this layer and sets the main layer's state back to PLAY, which lets ProgressTimer resume its
 * countdown.
 */
package com.prilatec.game.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;

public class PauseLayer extends BaseLayer {

	public GameEffectButton btnPlay;

	public PauseLayer(float width, float height) {
		super(width, height);
		init();
	}

	public void init() {
		// Added at scale 1, then sized to the whole layer behind the button.
		GameImage bg = addImage(MyCaro.game.loadingTexture.bgDark,1);
		bg.setSize(getWidth(), getHeight());
		btnPlay = addEffectButton(MyCaro.game.chessTexture.btnPlay,MyCaro.game.chessTexture.scale);
		btnPlay.setRealX(getWidth() * 0.5f - btnPlay.getWidth() * 0.5f);
		btnPlay.setRealY(getHeight() * 0.5f - btnPlay.getHeight() * 0.5f);

		btnPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				UtilityGettor.inst().showAds(false);
				hide();
				MyCaro.game.caroScreen.getMainLayer().state = MainLayer.GameState.PLAY;
			}
		});
	}
}
