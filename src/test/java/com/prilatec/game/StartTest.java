/*
 * Checks start-up on the headless run: content loading, what first and later starts show, the
 * lobby's buttons, escape handling, the load-error note, the content loader's finish, atlas
 * regions, first-run defaults and the level file format. Preferences are cleared before each test,
 * so a start without saveTutorial counts as a first run.
 */
package com.prilatec.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.assets.ManageContent;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.ReadData;
import com.prilatec.game.common.UserData;
import com.prilatec.game.lines.LinesHelpLayer;
import com.prilatec.game.login.MainLayer;
import com.prilatec.game.login.HelpLayer;
import com.prilatec.game.login.LobbyLayer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void firstStartLoadsThenShowsHelp() {
		start();
		// Content loads over later frames, so right after create the flag is still set and help is
		// not on top yet.
		assertTrue(game.loadingContent);
		assertNull(top() instanceof HelpLayer ? top() : null);
		startAndLoad();
		assertFalse(game.loadingContent);
		assertFalse(game.loadingGame);
		assertTrue(top() instanceof HelpLayer);
		// After loading, the chess, font and particle textures must all be filled.
		assertTrue(game.chessTexture.assigned && game.fontTexture.nameFont != null && game.particleTexture.picachu != null);
	}

	@Test
	public void readySavesTutorialAndNextStartShowsLobby() {
		startAndLoad();
		// The help layer's first button saves the tutorial flag and goes to the lobby, which a new
		// start then shows first.
		click(buttons(top()).get(0));
		assertTrue(top() instanceof LobbyLayer);
		assertTrue(Gdx.app.getPreferences("pikachu").getBoolean("tutorial"));
		startAndLoad();
		assertTrue(top() instanceof LobbyLayer);
	}

	@Test
	public void lobbyOpensGamesTogglesSoundAndBackEnds() {
		PreferenceHandler.saveTutorial();
		startAndLoad();
		LobbyLayer lobby = game.caroScreen.getLobbyLayer();
		List<GameEffectButton> buttons = buttons(lobby);
		Sound click = sounds.get("ButtonClick.mp3");

		// The fifth lobby button toggles sound and saves it; with sound off the classic button
		// must play no click.
		click(buttons.get(4));
		assertFalse(UserData.sound);
		assertFalse(Gdx.app.getPreferences("pikachu").getBoolean("sound"));
		clearInvocations(click);

		// The first button starts classic mode (playing 0), the second extended mode (playing 1),
		// the third lines help and the fourth ends the activity.
		click(buttons.get(0));
		verify(click, never()).play();
		assertEquals(0, UserData.playing);
		assertSame(game.caroScreen.getMainLayer(), top());
		assertTrue(game.caroScreen.getMainLayer().normalMode);

		game.caroScreen.removeAllLayer();
		game.caroScreen.showLobbyLayer();
		click(buttons.get(4));
		assertTrue(UserData.sound);
		ChessSound.playBackground();
		ChessSound.stopBackground();
		click(buttons.get(1));
		// Once sound is back on, exactly one click sound plays.
		verify(click, times(1)).play();
		assertEquals(1, UserData.playing);
		assertFalse(game.caroScreen.getMainLayer().normalMode);

		game.caroScreen.removeAllLayer();
		game.caroScreen.showLobbyLayer();
		click(buttons.get(2));
		assertTrue(top() instanceof LinesHelpLayer);

		game.caroScreen.removeAllLayer();
		game.caroScreen.showLobbyLayer();
		click(buttons.get(3));
		assertEquals("endActivity", utility.calls.get(0));
	}

	@Test
	public void escapeGoesToTheFirstVisibleLayer() {
		PreferenceHandler.saveTutorial();
		startAndLoad();
		UserData.playing = 0;
		game.caroScreen.showMainLayer();
		game.caroScreen.showGameLayer();
		// With the main and more-games layers both shown, escape goes to the lobby; with the
		// more-games layer alone it goes to the main layer.
		game.caroScreen.keyDown(Keys.ESCAPE);
		assertTrue(top() instanceof LobbyLayer);

		game.caroScreen.removeAllLayer();
		game.caroScreen.showGameLayer();
		game.caroScreen.keyDown(Keys.ESCAPE);
		assertTrue(top() instanceof MainLayer);

		game.caroScreen.removeAllLayer();
		UserData.tutorialLines = true;
		game.caroScreen.showLinesLayer();
		game.caroScreen.keyDown(Keys.ESCAPE);
		assertTrue(top() instanceof LobbyLayer);
		// Leaving the lines game by escape saves that a game is in progress, and escape from the
		// lobby ends the activity.
		assertTrue(Gdx.app.getPreferences("pikachu").getBoolean("isPlayingLines"));

		game.caroScreen.keyDown(Keys.ESCAPE);
		assertTrue(utility.calls.contains("endActivity"));
	}

	@Test
	public void loadErrorShowsTheNote() {
		startAndLoad();
		game.handleErrorInLoadTexture();
		// The recorder logs showStringDialog as title, colon and message, so this checks both
		// parts.
		assertEquals("Note: The game could not load its content. Please restart the game.", utility.calls.get(0));
	}

	@Test
	public void contentFinishesOnce() {
		startAndLoad();
		int[] finished = new int[1];
		// Queueing an already loaded texture and updating three times must call the listener once
		// and leave the queue empty.
		ManageContent.texture.add(game.chessTexture);
		ManageContent.listener = () -> finished[0]++;
		for (int i = 0; i < 3; i++) {
			ManageContent.updateContent();
		}
		assertEquals(1, finished[0]);
		assertTrue(ManageContent.texture.isEmpty());
	}

	@Test
	public void atlasFillsRegionsAndIndexedLists() {
		startAndLoad();
		assertEquals("btnBack", game.chessTexture.btnBack.name);
		assertEquals("bgDark", game.loadingTexture.bgDark.name);
		// Regions absent from the atlas stay null or leave their list empty; numbered regions fill
		// a list by index, as digits 0 to 9.
		assertNull(game.chessTexture.lines);
		assertEquals(35, game.chessTexture.icon.size());
		for (int i = 0; i < 10; i++) {
			assertEquals("digits", game.chessTexture.digits.get(i).name);
			assertEquals(i, game.chessTexture.digits.get(i).index);
		}
		assertTrue(game.chessTexture.time.isEmpty());
	}

	@Test
	public void firstRunDefaults() {
		start();
		// Cleared preferences give these defaults; dataLines holds 81 zeros, one per cell of the
		// 9x9 lines board.
		assertEquals(1, UserData.level);
		assertTrue(UserData.sound);
		assertFalse(UserData.tutorial);
		assertFalse(UserData.tutorialLines);
		assertEquals(-1, UserData.playing);
		assertEquals(0, UserData.highscore);
		assertArrayEquals(new int[81], UserData.dataLines);
	}

	@Test
	public void levelFormat() throws Exception {
		ReadData.currentLevel = 3;
		File file = File.createTempFile("level", ".txt");
		// Four header lines come before the rows; in the rows '-' and '0' become -1 and each other
		// digit one less, so "-120" reads -1, 0, 1, -1.
		Files.writeString(file.toPath(), "3\n4\n2\n4\n----\n-120\n-34-\n");
		int[][] grid = ReadData.getData(file.getPath());
		assertArrayEquals(new int[] {-1, 0, 1, -1}, grid[1]);
		assertArrayEquals(new int[] {-1, 2, 3, -1}, grid[2]);
		// The header is stored under currentLevel, 3 here: row type 2 and ball count 4.
		assertEquals(2, ReadData.typeRow[3]);
		assertEquals(4, ReadData.numBall[3]);

		// Reading the same bytes from a stream must give the same grid as reading from the path.
		int[][] same = ReadData.loadData(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
		assertArrayEquals(grid, same);
	}
}
