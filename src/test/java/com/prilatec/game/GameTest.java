package com.prilatec.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.desktop.DesktopUtility;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;

/**
 * Runs the game as the desktop start does, on the headless backend and on this thread: an 800x480
 * screen, a mock GL whose shaders compile, mock sounds, preferences and the external folder in a
 * home of the tests' own, and the version servers pointed at a closed local port, so that their
 * checks fail at once and change nothing.
 */
public abstract class GameTest {
	protected static HeadlessApplication app;
	protected static Map<String, Sound> sounds = new HashMap<String, Sound>();
	protected static String home;
	protected MyCaro game;
	protected Recorder utility;

	/**
	 * The desktop platform, noting each call.
	 */
	public static class Recorder extends DesktopUtility {
		public List<String> calls = new ArrayList<String>();

		public void endActivity() {
			calls.add("endActivity");
			super.endActivity();
		}

		public void openStore(String id) {
			calls.add("openStore " + id);
		}

		public void sharePng(FileHandle file, String message) {
			calls.add("sharePng " + file.path());
		}

		public void showAds(boolean show) {
			calls.add("showAds " + show);
		}

		public void showPopup() {
			calls.add("showPopup");
		}

		public void toast(String text, boolean longTime) {
			calls.add("toast " + text);
		}

		public void showStringDialog(String title, String message) {
			calls.add(title + ": " + message);
		}
	}

	private static void setUpBackend() throws IOException {
		home = Files.createTempDirectory("game-home").toString();
		System.setProperty("user.home", home);
		ServerSocket closed = new ServerSocket(0);
		String nowhere = "http://127.0.0.1:" + closed.getLocalPort();
		closed.close();
		System.setProperty("update.server", nowhere);
		System.setProperty("type.server", nowhere);
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.graphics = new MockGraphics() {
			public int getWidth() {
				return 800;
			}

			public int getHeight() {
				return 480;
			}

			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		GL20 gl = mock(GL20.class);
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.audio = mock(Audio.class);
		when(Gdx.audio.newSound(any())).thenAnswer(call -> {
			Sound sound = mock(Sound.class);
			sounds.put(((FileHandle) call.getArgument(0)).name(), sound);
			return sound;
		});
	}

	@Before
	public void clearPreferences() throws IOException {
		if (app == null) {
			setUpBackend();
		}
		// what a former test left to run, such as the exit of endActivity
		app.executeRunnables();
		Gdx.app.getPreferences("pikachu").clear();
		Gdx.app.getPreferences("pikachu").flush();
		utility = new Recorder();
	}

	/**
	 * A new start of the program; the preferences stay.
	 */
	protected void start() {
		game = new MyCaro();
		game.create();
	}

	/**
	 * Starts, lets the content load and waits out the delay before the first layer.
	 */
	protected void startAndLoad() {
		start();
		for (int i = 0; i < 1000 && game.loadingContent; i++) {
			game.render();
		}
		frames(90);
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	protected BaseLayer top() {
		return game.caroScreen.top();
	}

	/**
	 * The layer's buttons in the order they were added.
	 */
	protected static List<GameEffectButton> buttons(Stage layer) {
		List<GameEffectButton> buttons = new ArrayList<GameEffectButton>();
		for (Actor actor : layer.getActors()) {
			if (actor instanceof GameEffectButton) {
				buttons.add((GameEffectButton) actor);
			}
		}
		return buttons;
	}

	/**
	 * A touch at stage point (x, y), given to the screen as a player's would be.
	 */
	protected void touch(Stage layer, float x, float y) {
		Vector2 point = layer.stageToScreenCoordinates(new Vector2(x, y));
		game.caroScreen.touchDown((int) point.x, (int) point.y, 0, 0);
		game.caroScreen.touchUp((int) point.x, (int) point.y, 0, 0);
	}

	protected void click(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touch(actor.getStage(), point.x, point.y);
	}
}
