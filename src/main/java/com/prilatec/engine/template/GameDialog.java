/*
 * Builds the dialog as its own full-screen layer: the background is centred, the message label is
 * centred across the screen at 60% of the background's height, and the OK button is centred at
 * 15%. Clicking OK hides the layer and then calls the listener's onOk.
 */
package com.prilatec.engine.template;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.engine.core.BaseLayer;

/**
 * A message over the screen with an OK button.
 */
public class GameDialog extends BaseLayer {
	public static final int OK = 0;

	public interface ClickListener {
		public void onOk();

		public void onCancel();
	}

	public GameEffectButton btnOk;

	/**
	 * listener is called on each OK click without a null check, so it must not be null.
	 */
	public GameDialog(float width, float height, String message, BitmapFont font,
			TextureRegion background, TextureRegion ok, float scale, final ClickListener listener) {
		super(width, height);
		GameImage bg = addImage(background, scale);
		bg.setPosition((width - bg.getWidth()) * 0.5f, (height - bg.getHeight()) * 0.5f);
		Label label = new Label(message, new Label.LabelStyle(font, Color.WHITE));
		addActor(label);
		label.setPosition((width - label.getPrefWidth()) * 0.5f, bg.getY() + bg.getHeight() * 0.6f);
		btnOk = addEffectButton(ok, scale);
		btnOk.setPosition((width - btnOk.getWidth()) * 0.5f, bg.getY() + bg.getHeight() * 0.15f);
		btnOk.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Hiding only clears visible, so the dialog stays in the screen's layer list but
				// is no longer drawn or given input.
				hide();
				listener.onOk();
			}
		});
	}
}
