/*
 * Shows the end-of-game dialog with the score and the best score. showScore stores a new best in
 * UserData, refreshes the lines layer, plays the win sound and saves it, then pops the dialog in
 * by scaling from 20% to full size about its centre. The play button starts a new game on the
 * lines layer and hides the dialog, and the share button passes a fixed text to the game's share
 * call.
 */
package com.prilatec.game.lines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

public class LinesScoreLayer extends BaseLayer {

    private Label labelEndGame;
    private Image bgDark;
    private Image bg;
    private Label labelScore;
    private Label labelHighScore;
    private GameEffectButton btnShare;
    private GameEffectButton btnPlay;

    public int currentScore;

    public LinesScoreLayer(float width, float height) {
        super(width, height);
        bg = addImage(MyCaro.game.chessTexture.bgDialog, MyCaro.game.chessTexture.getScale());
        // The dialog is 80% of its scaled texture size in both directions and is centred in the
        // layer.
        bg.setWidth(bg.getWidth() * 0.8f);
        bg.setHeight(bg.getHeight() * 0.8f);
        bg.setPosition((width - bg.getWidth()) * 0.5f, (height - bg.getHeight()) * 0.5f);
        labelScore = new Label("Score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelScore);
        labelScore.setPosition(bg.getX() + bg.getWidth() * 0.2f, bg.getY() + bg.getHeight() * 0.92f - labelScore.getHeight());
        labelHighScore = new Label("Your score: 0", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelHighScore);
        labelHighScore.setPosition(labelScore.getX(), labelScore.getY() - labelScore.getPrefHeight() * 1.3f);
        btnShare = new GameEffectButton(MyCaro.game.chessTexture.btnShareSmall, MyCaro.game.chessTexture.getScale());
        addActor(btnShare);
        btnPlay = new GameEffectButton(MyCaro.game.chessTexture.btnPlayLines, MyCaro.game.chessTexture.getScale());
        addActor(btnPlay);
        // Splits the leftover dialog width into three equal gaps around two buttons, using the
        // button height for each button's size. Example: a dialog 300 wide with 60-high buttons
        // gives gaps of 60, so play sits at x+60 and share 60 past play's right edge.
        float pad = (bg.getWidth() - btnShare.getHeight() * 2) / 3;
        btnPlay.setRealY(bg.getY() + bg.getHeight() * 0.15f);
        btnShare.setRealY(btnPlay.getRealY());
        btnPlay.setRealX(bg.getX() + pad);
        btnShare.setRealX(btnPlay.getRealX() + btnPlay.getWidth() + pad);
        initListener();

        // Centring the root origin makes the scale-in in showScore grow from the middle of the
        // screen rather than a corner.
        getRoot().setOrigin(getWidth() / 2, getHeight() / 2);
    }

    private void initListener() {
        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                // share
                MyCaro.game.share("DLKJFDL ");
            }
        });
        btnPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChessSound.playClick();
                // start a new game
                MyCaro.game.caroScreen.linesLayer.newGame();
                hide();
            }
        });
    }

    public void showScore(int score) {
        currentScore = score;
        // Only a strictly higher score counts as a new best; an equal score takes the else branch
        // and shows the stored best.
        if (score > UserData.highscoreLines) {
            // new high score
            UserData.highscoreLines = score;
            MyCaro.game.caroScreen.linesLayer.updateHighScore();
            labelScore.setText("Score: " + score);
            labelHighScore.setText("New Best: " + UserData.highscoreLines);
            ChessSound.playWin();
            PreferenceHandler.saveHighscoreLines();
        } else {
            labelScore.setText("Score: " + score);
            labelHighScore.setText("Best: " + UserData.highscoreLines);
        }
        // The text width changes with the score, so both labels are recentred on the dialog after
        // every setText, using their preferred widths.
        labelScore.setX(bg.getX() + (bg.getWidth() * 0.5f - labelScore.getPrefWidth() * 0.5f));
        labelHighScore.setX(bg.getX() + (bg.getWidth() * 0.5f - labelHighScore.getPrefWidth() * 0.5f));
        setVisible();
        ScaleToAction action = new ScaleToAction();
        // The scale is set to 0.2 before the action is added, so the 0.2 s ScaleToAction always
        // grows from that size up to 1.
        getRoot().setScale(0.2f);
        action.setScale(1f);
        action.setDuration(0.2f);
        getRoot().addAction(action);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return super.touchUp(screenX, screenY, pointer, button);
    }
}
