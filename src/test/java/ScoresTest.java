/*
 * Tests of high scores and sound: an ended medium round entered in row 1 under the player's name,
 * the High Scores submenu's medium entry, scores kept for a new Game through the in-memory store
 * the emulator was started with, insertion by rank in HighScoreTable, and the sound option
 * stopping and starting the menu music.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class ScoresTest {

	private final Game game = TestPhone.newGame();

	/**
	 * Showing the round and then the end screen directly skips play; the end screen takes the
	 * round's score and the game's difficulty.
	 */
	private void endMediumRoundWith(String name, int score) {
		game.playerName = name;
		game.difficulty = 1;
		game.showScreen(game.gameScene);
		game.gameScene.score = score;
		game.showScreen(game.endScreen);
	}

	@Test
	public void theEndScreenEntersTheScoreInItsDifficultysRowAndAKeyReturns() {
		endMediumRoundWith("ANA", 9005);
		assertEquals(1, game.endScreen.difficulty);
		assertEquals("ANA", game.scores.scores[1][0].name);
		assertEquals(9005, game.scores.scores[1][0].score);
		TestPhone.press(game, TestPhone.DOWN);
		assertSame(game.menuScreen, game.current);
	}

	@Test
	public void highScoresMediumShowsThatRowAndAKeyGoesBack() {
		TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.DOWN, TestPhone.DOWN,
				TestPhone.FIRE, TestPhone.DOWN, TestPhone.FIRE);
		assertSame(game.scoresScreen, game.current);
		assertEquals(1, game.scoresScreen.difficulty);
		TestPhone.press(game, TestPhone.FIRE);
		assertSame(game.menuScreen, game.current);
	}

	@Test
	public void aScoreIsStillThereWhenTheGameStartsAgain() {
		endMediumRoundWith("BIA", 9010);
		Game again = TestPhone.newGame();
		assertEquals("BIA", again.scores.scores[1][0].name);
		assertEquals(9010, again.scores.scores[1][0].score);
	}

	@Test
	public void aScoreGoesInAtItsRankAndOneBelowTheFiveBestIsLeftOut() {
		HighScoreTable table = new HighScoreTable();
		// Row 2 fills with 50 to 10. Then 45 goes in second and pushes 10 out, and 5 ranks below
		// all five, so it is left out.
		int[] scores = {50, 40, 30, 20, 10, 45, 5};
		for (int i = 0; i < scores.length; i++)
			table.addScore("P" + scores[i], scores[i], 2);
		String[] names = {"P50", "P45", "P40", "P30", "P20"};
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], table.scores[2][i].name);
	}

	@Test
	public void soundOffStopsTheMusicAndOnStartsIt() {
		// Entry 0 of the music list is the menu tune, already playing once the menu is up.
		Player menuTune = (Player) GameCore.music.get(0);
		assertEquals(Player.STARTED, menuTune.getState());
		// Down and Fire open Options, Down moves to Sound, and Right switches it off; a second
		// Right switches it on.
		TestPhone.press(game, TestPhone.DOWN, TestPhone.FIRE, TestPhone.DOWN, TestPhone.RIGHT);
		assertFalse(game.soundOn);
		assertTrue(menuTune.getState() != Player.STARTED);
		TestPhone.press(game, TestPhone.RIGHT);
		assertTrue(game.soundOn);
		assertEquals(Player.STARTED, menuTune.getState());
	}
}
