/*
 * Runs a local version server for each test and points the update or type server property at it,
 * then checks the start's version checks: an update dialog on the third check, none on the first
 * two, and the game type taken from the server. keepServers and stopServer save and restore both
 * properties, so later tests keep the closed port.
 */
package com.prilatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UpdateVersion;
import com.prilatec.game.common.UserData;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.VersionServer;

public class VersionTest extends GameTest {
	private HttpServer server;
	private String updateServer;
	private String typeServer;

	/**
	 * Port 0 takes a free port; any earlier server is stopped first so only one runs.
	 */
	private String serve(int latest, String type) throws Exception {
		if (server != null) {
			server.stop(0);
		}
		server = VersionServer.start(0, latest, "com.example.new", 0, type);
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for about five seconds at most, since the checks answer off this
		// thread.
		boolean ok = done.getAsBoolean();
		for (int i = 0; i < 500 && !ok; i++) {
			Thread.sleep(10);
			ok = done.getAsBoolean();
		}
		assertTrue(ok);
	}

	@Before
	public void keepServers() {
		updateServer = System.getProperty("update.server");
		typeServer = System.getProperty("type.server");
	}

	@After
	public void stopServer() {
		server.stop(0);
		System.setProperty("update.server", updateServer);
		System.setProperty("type.server", typeServer);
	}

	@Test
	public void updateDialogOpensTheStoreAndEnds() throws Exception {
		System.setProperty("update.server", serve(3, "1"));
		// A stored count of 2 makes this start the third check, which posts the dialog;
		// executeRunnables returns true once that has run.
		Gdx.app.getPreferences("pikachu").putInteger("loginGame", 2).flush();
		PreferenceHandler.saveTutorial();
		startAndLoad();
		waitFor(() -> app.executeRunnables());
		click(((GameDialog) top()).btnOk);
		assertEquals(Arrays.asList("openStore com.example.new", "endActivity"), utility.calls);
	}

	@Test
	public void firstTwoChecksShowNoDialog() throws Exception {
		System.setProperty("update.server", serve(3, "1"));
		PreferenceHandler.saveTutorial();
		startAndLoad();
		for (int check = 1; check <= 2; check++) {
			final int count = check;
			waitFor(() -> Gdx.app.getPreferences("pikachu").getInteger("loginGame") == count
					&& "com.example.new".equals(UserData.updateLink));
			// The pause gives a late dialog time to be posted; none must be.
			Thread.sleep(200);
			assertFalse(app.executeRunnables());
			// Clearing the link before checking again makes the next round wait for a fresh
			// answer.
			UserData.updateLink = "";
			UpdateVersion.getVersion();
		}
	}

	@Test
	public void gameTypeFollowsTheServer() throws Exception {
		System.setProperty("type.server", serve(2, "0"));
		start();
		// Type "0" gives game type 0 and type "2" gives 1.
		waitFor(() -> game.typeGame == 0);
		System.setProperty("type.server", serve(2, "2"));
		com.prilatec.game.name.UpdateVersion.getVersion();
		waitFor(() -> game.typeGame == 1);
	}
}
