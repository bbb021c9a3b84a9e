/*
 * Keeps every layer in one list whose order is the draw order. Each show method builds its layer
 * the first time, then putOnTop moves it to the end of the list and marks it visible. render walks
 * the list front to back, so later layers cover earlier ones. The input methods pass each event
 * only to the last visible layer, which top() finds. Layers stay in the list when hidden and keep
 * their state; only showMainLayer takes one out, when it replaces the pair game.
 */
package com.prilatec.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.template.GameImage;
import com.prilatec.game.lines.LinesHelpLayer;
import com.prilatec.game.lines.LinesLayer;
import com.prilatec.game.lines.LinesScoreLayer;
import com.prilatec.game.login.MainLayer;
import com.prilatec.game.login.GameLayer;
import com.prilatec.game.login.HelpLayer;
import com.prilatec.game.login.LobbyLayer;
import com.prilatec.game.login.PauseLayer;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;

import java.util.ArrayList;

/**
 * The layers of the game, bottom to top. Each is made the first time it is shown and kept; a shown
 * layer goes on top. Visible layers are drawn, and the top visible one takes the input; Escape and
 * the back key go to PortalGame.onBackPress.
 */
public class CaroScreen extends InputAdapter implements Screen {
	private final float width, height;
	/**
	 * Order is draw order; the last visible entry receives touches and keys.
	 */
	private final ArrayList<BaseLayer> layers = new ArrayList<BaseLayer>();
	private BaseLayer progressLayer;
	private HelpLayer helpLayer;
	private LobbyLayer lobbyLayer;
	private MainLayer mainLayer;
	private GameLayer gameLayer;
	private PauseLayer pauseLayer;
	public LinesLayer linesLayer;
	private LinesHelpLayer linesHelpLayer;
	private LinesScoreLayer linesScoreLayer;

	public CaroScreen(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Removing first keeps each layer in the list once; removing a layer that is not there yet
	 * leaves the list unchanged.
	 */
	private <T extends BaseLayer> T putOnTop(T layer) {
		layers.remove(layer);
		layers.add(layer);
		layer.setVisible();
		return layer;
	}

	/**
	 * Scans from the end, so hidden layers above are skipped; null means no layer is visible, and
	 * callers then report the event as unhandled.
	 */
	BaseLayer top() {
		for (int i = layers.size() - 1; i >= 0; i--) {
			if (layers.get(i).visible) {
				return layers.get(i);
			}
		}
		return null;
	}

	/**
	 * The loading atlas's background and logo.
	 */
	public void showProgressLayer() {
		// Built once; the background is stretched over the whole screen, and the logo is scaled by
		// the loading scale and centred.
		if (progressLayer == null) {
			progressLayer = new BaseLayer(width, height);
			GameImage background = progressLayer.addImage(MyCaro.game.loadingTexture.background, 1);
			background.setSize(width, height);
			GameImage logo = progressLayer.addImage(MyCaro.game.loadingTexture.logo,
					MyCaro.game.loadingTexture.scale);
			logo.setPosition((width - logo.getWidth()) * 0.5f, (height - logo.getHeight()) * 0.5f);
		}
		putOnTop(progressLayer);
	}

	public void showHelpLayer() {
		if (helpLayer == null) {
			helpLayer = new HelpLayer(width, height);
		}
		putOnTop(helpLayer);
	}

	public void showLobbyLayer() {
		if (lobbyLayer == null) {
			lobbyLayer = new LobbyLayer(width, height);
		}
		putOnTop(lobbyLayer);
	}

	/**
	 * The pair game in the mode UserData.playing names; a game of that mode goes on where it was.
	 */
	public void showMainLayer() {
		// Rebuilds when the wanted mode differs from the kept layer's: for example, a classic
		// layer exists and UserData.playing becomes 1. layers.remove(null) on the first call
		// changes nothing.
		if (mainLayer == null || mainLayer.normalMode != (UserData.playing == 0)) {
			layers.remove(mainLayer);
			mainLayer = new MainLayer(width, height);
		}
		putOnTop(mainLayer);
	}

	public void showGameLayer() {
		if (gameLayer == null) {
			gameLayer = new GameLayer(width, height);
		}
		putOnTop(gameLayer);
	}

	public void showPauseLayer() {
		if (pauseLayer == null) {
			pauseLayer = new PauseLayer(width, height);
		}
		putOnTop(pauseLayer);
	}

	/**
	 * The first entry shows the help and saves that it was seen; its Ready then opens the game.
	 */
	public void showLinesLayer() {
		// The flag is set and saved before the help is shown, so the next call goes straight to
		// the game.
		if (!UserData.tutorialLines) {
			UserData.tutorialLines = true;
			PreferenceHandler.saveTutorialLines();
			showLinesHelpLayer();
			return;
		}
		if (linesLayer == null) {
			linesLayer = new LinesLayer(width, height);
		}
		// show() runs on every entry, not only when the layer is first built.
		putOnTop(linesLayer).show();
	}

	public void showLinesHelpLayer() {
		if (linesHelpLayer == null) {
			linesHelpLayer = new LinesHelpLayer(width, height);
		}
		putOnTop(linesHelpLayer);
	}

	public void showLinesScoreLayer(int score) {
		if (linesScoreLayer == null) {
			linesScoreLayer = new LinesScoreLayer(width, height);
		}
		// The score layer is reused, and each call passes in the new score.
		putOnTop(linesScoreLayer).showScore(score);
	}

	/**
	 * May be called from any thread: the dialog is made on the render thread.
	 */
	public void showDialog(final String message, int type, final GameDialog.ClickListener listener) {
		// postRunnable runs the code on the render thread at the next frame, so the layer list is
		// only changed on that thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// Each call builds a new dialog and puts it on top of the current layers.
				putOnTop(new GameDialog(width, height, message, MyCaro.game.fontTexture.nameFont,
						MyCaro.game.chessTexture.bgDialog, MyCaro.game.chessTexture.btnOk,
						MyCaro.game.chessTexture.getScale(), listener));
			}
		});
	}

	public void removeAllLayer() {
		// Only hides the layers; the next show call makes one visible again and puts it on top.
		for (BaseLayer layer : layers) {
			layer.hide();
		}
	}

	public MainLayer getMainLayer() {
		return mainLayer;
	}

	public GameLayer getGameLayer() {
		return gameLayer;
	}

	public LobbyLayer getLobbyLayer() {
		return lobbyLayer;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Loops over a copy, so a change to the list during act or draw cannot break the
		// iteration.
		for (BaseLayer layer : new ArrayList<BaseLayer>(layers)) {
			if (layer.visible) {
				layer.act(delta);
				layer.draw();
			}
		}
	}

	@Override
	public boolean keyDown(int keycode) {
		// Escape and the back key are always consumed here, whatever layer is on top.
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
			MyCaro.game.onBackPress();
			return true;
		}
		BaseLayer top = top();
		return top != null && top.keyDown(keycode);
	}

	@Override
	public boolean keyUp(int keycode) {
		BaseLayer top = top();
		return top != null && top.keyUp(keycode);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		BaseLayer top = top();
		return top != null && top.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		BaseLayer top = top();
		return top != null && top.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		BaseLayer top = top();
		return top != null && top.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void show() {
		// Becoming the input processor is what lets every event pass through top().
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
