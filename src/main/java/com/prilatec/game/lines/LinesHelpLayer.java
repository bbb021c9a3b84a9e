/*
 * Shows the lines game rules as a full-screen layer: a dark backdrop stretched to the layer, the
 * help image centred near the top and a back button near the bottom. The button plays a click,
 * hides this layer and creates the lines board layer if it does not exist yet, so the game follows
 * the help on first entry. Key presses are all passed to the base layer.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;

public class LinesHelpLayer extends BaseLayer {

    public GameEffectButton btnBack;

    public LinesHelpLayer(float width, float height) {
        super(width, height);
        GameImage background = addImage(MyCaro.game.chessTexture.layerDark, 1f);
        background.setWidth(width);
        background.setHeight(height);

        GameImage imageHelpTextWhite = addImage(MyCaro.game.chessTexture.helpLines, MyCaro.game.chessTexture.getScale());
        imageHelpTextWhite.setX(getWidth() * 0.5f - imageHelpTextWhite.getWidth() * 0.5f);
        imageHelpTextWhite.setY(getHeight() * 0.95f - imageHelpTextWhite.getHeight());

        btnBack = addEffectButton(MyCaro.game.chessTexture.btnReady, MyCaro.game.chessTexture.getScale());
        btnBack.setRealX(getWidth() * 0.5f - btnBack.getWidth() * 0.5f);
        btnBack.setRealY(getHeight() * 0.1f);
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                hide();
                if (MyCaro.game.caroScreen.linesLayer == null) {
                    MyCaro.game.caroScreen.showLinesLayer();
                }
            }
        });
    }

    @Override
    public boolean keyDown(int keyCode) {
        switch (keyCode){
            default:
                return super.keyDown(keyCode);
        }
    }
}
