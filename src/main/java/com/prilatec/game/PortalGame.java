/*
 * Starts the game and routes platform events to the active screen layer. create loads sounds and
 * preferences, installs a CaroScreen and loads the loading atlas synchronously. It then shows the
 * progress layer and starts content loading through ManageContent. render calls
 * ManageContent.updateContent every frame, and the finish callback clears loadingContent and calls
 * setNextStep, which swaps in the lobby or help layer. pause and onBackPress forward to whichever
 * layer is visible, and share saves a frame captured by getScreenshot.
 */
package com.prilatec.game;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;
import com.prilatec.engine.core.BaseGame;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.FontTexture;
import com.prilatec.game.assets.LoadingTexture;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.assets.ParticleTexture;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UpdateVersion;
import com.prilatec.game.common.UserData;

import java.nio.ByteBuffer;

public class PortalGame extends BaseGame {
	/**
	 * Log tag used by the pause and resume messages.
	 */
	private String tag = "Caro Game";
	public CaroTexture chessTexture;
	@SuppressWarnings("unused")
	public boolean canPlayGame = true;
	public boolean playNow = false;
	public boolean networkOk = false;
	public final int LOGIN = 0;
	public final int WAIT = 1;
	public final int GAME_MENU = 2;
	public LoadingTexture loadingTexture;
	public ParticleTexture particleTexture;

	public int nextStep;
	public boolean loadingGame = true;
	public boolean loadingContent = true;
	public CaroScreen caroScreen;

	public boolean canPlayProgress = false;

	public int typeGame = 1;

	public FontTexture fontTexture;
	public String lastScreen;

	Boolean tmpSound = null;

	@Override
	public void create() {

		super.create();
		// Raises the tween engine's limits to 10 waypoints and 5 combined attributes per tween;
		// tweens needing more would exceed them.
		Tween.setWaypointsLimit(10);
		Tween.setCombinedAttributesLimit(5);
		// Sounds must be loaded before any ChessSound.play* call, so this happens before the
		// screen exists.
		ChessSound.load();
		PreferenceHandler.loadPreference();
		nextStep = LOGIN;
		caroScreen = new CaroScreen(this.width, this.height);
		setScreen(caroScreen);
		try {
			loadingTexture = new LoadingTexture();
			loadingTexture.loadAll();
		} catch (Exception e) {
			handleErrorInLoadTexture();
			return;
		}

		caroScreen.showProgressLayer();

		// The callback runs only once content has loaded; render's updateContent call is what
		// advances that loading.
		ManageContent.loadContentGame(new ManageContent.IOnFinishLoadContent() {
			@Override
			public void onFinish() {
				loadingContent = false;
				nextStep = LOGIN;
				setNextStep();
			}
		});

	}

	public void setNextStep() {
		// Guards against switching layers while content is still loading; before the finish
		// callback this call does nothing.
		if (!loadingContent) {
		    // The callback is handed to the inherited call together with 1300f.
		    call(new TweenCallback() {
			    
			    @Override
			    public void onEvent(int type, BaseTween<?> source) {
			    	   UpdateVersion.getVersion();
	    			    caroScreen.removeAllLayer();
					    // UserData.tutorial picks the first screen: lobby when set, otherwise the
					    // help layer.
					    if (UserData.tutorial) {
						    caroScreen.showLobbyLayer();
					    } else {
						    caroScreen.showHelpLayer();
					    }
					    // Cleared only after the new layer is shown, so loadingGame stays true
					    // during the handoff.
					    loadingGame = false; 
				     
			    }
		    }, 1300f);
		}
	}

	@Override
	public void resize(int w, int h) {
	}

	@Override
	public void pause() {
		Gdx.app.log(tag, "ON PAUSE");
		// Reads the shared MyCaro.game instead of this and checks both it and the main layer for
		// null before forwarding the pause.
		if (MyCaro.game != null) {
			if (MyCaro.game.caroScreen.getMainLayer() != null) {
				MyCaro.game.caroScreen.getMainLayer().onPause();
			}
		}
	}

	@Override
	public void resume() {
		// A failure in the base resume logs the stack trace and asks the platform utility to end
		// the activity.
		try {
			super.resume();
		} catch (Exception e) {
			e.printStackTrace();
			UtilityGettor.inst().endActivity();
		}
		// Set whether or not resume failed.
		finishResume = true;
		Gdx.app.log(tag, "ON RESUME");
	}

	@Override
	public void quitGame() {

	}

	@Override
	public void handleException() {

	}

	public void handleErrorInLoadTexture() {
		UtilityGettor.inst().showStringDialog(Localization.getString("NOTE"),
				Localization.getString("RESTART"));
	}

	public boolean finishResume = true;

	@Override
	public void render() {
		super.render();
		// Runs after the base render each frame so queued content keeps loading in the background.
		ManageContent.updateContent();
	}

	@Override
	public void dispose() {

	}

	/**
	 * Only the first visible layer in this order gets the back press: main layer, game, lobby,
	 * lines.
	 */
	public void onBackPress() {
		if (MyCaro.game.caroScreen != null) {
			if (MyCaro.game.caroScreen.getMainLayer() != null
					&& MyCaro.game.caroScreen.getMainLayer().visible) {
				MyCaro.game.caroScreen.getMainLayer().onBackPress();
			} else if (MyCaro.game.caroScreen.getGameLayer() != null
					&& MyCaro.game.caroScreen.getGameLayer().visible) {
				MyCaro.game.caroScreen.getGameLayer().onBackPress();
			} else if (MyCaro.game.caroScreen.getLobbyLayer() != null
					&& MyCaro.game.caroScreen.getLobbyLayer().visible) {
				MyCaro.game.caroScreen.getLobbyLayer().onBackPress();
			} else if (MyCaro.game.caroScreen.linesLayer != null
					&& MyCaro.game.caroScreen.linesLayer.visible) {
				MyCaro.game.caroScreen.linesLayer.onBackPress();
			}
		}

	}

	/**
	 * Saves a screenshot as the first unused "<n>.png" and passes it to sharePng. If external
	 * storage is unavailable, folder stays null, the exception is swallowed and nothing is shared.
	 */
	public void share(String message) {
		FileHandle folder = null;
		try {
			if (Gdx.files.isExternalStorageAvailable()) {

				folder = Gdx.files.external("AA");
				folder.file().mkdirs();
				// If mkdirs could not create the folder, screenshots fall back to the external
				// storage root.
				if (!folder.file().isDirectory()) {
					folder = Gdx.files.external("");
				}

			}
			// Example: if 0.png and 1.png already exist, the loop stops at i = 2 and writes 2.png.
			int i = 0;
			FileHandle sshot;
			// find the first free "<n>.png" name
			while (true) {
				sshot = folder.child(String.valueOf(i) + ".png");
				if (!sshot.exists()) {
					break;
				}
				i++;
			}
			Pixmap pixmap = MyCaro.game.getScreenshot(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
			PixmapIO.writePNG(sshot, pixmap);
			pixmap.dispose();
			UtilityGettor.inst().sharePng(sshot, message);
		} catch (Exception e) {
		}
	}

	/**
	 * Reads a w×h block of the frame buffer and, when flipY is set, reverses its row order in
	 * place, because OpenGL returns rows bottom-up. Any exception yields null.
	 */
	public Pixmap getScreenshot(int x, int y, int w, int h, boolean flipY) {
		Pixmap pixmap = null;
		try {
			pixmap = ScreenUtils.getFrameBufferPixmap(x, y, w, h);

			byte[] lines = null;
			ByteBuffer buffer = null;
			int numBytes = 0;
			if (flipY) {
				buffer = pixmap.getPixels();
				// Four bytes per pixel matches the RGBA8888 pixmap that getFrameBufferPixmap
				// returns.
				lines = new byte[w * h * 4];
				numBytes = w * 4;
			}

			for (int i = 0; i < h; i++) {
				if (flipY) {
					// Row i of the result comes from source row h-i-1; with h = 3 and w = 2 (8
					// bytes per row), result row 0 is copied from bytes 16–23.
					buffer.position((h - i - 1) * numBytes);
					buffer.get(lines, i * numBytes, numBytes);
				}
			}
			if (flipY) {
				// clear resets position to 0 and limit to capacity so put overwrites the whole
				// pixel buffer with the flipped rows.
				buffer.clear();
				buffer.put(lines);
			}

		} catch (Exception e) {
			pixmap = null;

		}
		return pixmap;
	}
}
