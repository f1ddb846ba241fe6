/*
 * Tests of Game's screen flow, driven by key presses through TestPhone: the main menu appears once
 * loading is done, Help and Credits open and return on the soft key, two Fires start an easy
 * round, the soft key pauses the round under its overlay and resumes it, Fire while paused leaves
 * for the menu, and Exit clears the midlet. Each test builds its own Game in a field initializer.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class EngineTest {

	private final Game game = TestPhone.newGame();

	private void startEasyRound() {
		// The first Fire opens the Play submenu at its first item, and the second chooses it,
		// which gives difficulty 0.
		TestPhone.press(game, TestPhone.FIRE, TestPhone.FIRE);
	}

	@Test
	public void theMainMenuOpensAfterItsLoadingDisplay() {
		// Loading runs in three steps, and all three finish within the frames newGame steps.
		assertSame(game.menuScreen, game.current);
		assertEquals(3, game.loadSteps);
		assertEquals(3, game.loadDone);
		assertTrue(game.gameReady);
	}

	@Test
	public void helpAndCreditsOpenAndComeBack() {
		// Two Downs from Play reach Help; the selection is kept on return, so one more Down
		// reaches Credits.
		TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.FIRE);
		assertSame(game.helpScreen, game.current);
		TestPhone.press(game, TestPhone.SOFT);
		assertSame(game.menuScreen, game.current);
		TestPhone.press(game, TestPhone.DOWN, TestPhone.FIRE);
		assertSame(game.creditsScreen, game.current);
		TestPhone.press(game, TestPhone.SOFT);
		assertSame(game.menuScreen, game.current);
	}

	@Test
	public void playEasyStartsARound() {
		startEasyRound();
		assertSame(game.gameScene, game.current);
		assertEquals(0, game.difficulty);
		assertEquals(0, game.gameScene.phase);
	}

	@Test
	public void theSoftKeyPausesTheRoundUnderItsOverlayAndResumesIt() {
		startEasyRound();
		TestPhone.press(game, TestPhone.SOFT);
		// The time left is read after pausing and must not change over the next ten frames.
		int left = game.gameScene.timeLimitTimer.remaining;
		TestPhone.frames(game, 10);
		assertTrue(game.gameScene.holding);
		assertEquals(left, game.gameScene.timeLimitTimer.remaining);

		Image shot = Image.createImage(GameCore.width, GameCore.height);
		game.draw(shot.getGraphics());
		int[] pixel = new int[2];
		// Height and overlay height are subtracted before the shift, so the sample point is four
		// pixels below the top of a vertically centred overlay, in the middle column; it is
		// compared with the same point in the overlay image.
		shot.getRGB(pixel, 0, 1, GameCore.width >> 1, (GameCore.height - game.overlayImage.getHeight() >> 1) + 4, 1, 1);
		game.overlayImage.getRGB(pixel, 1, 1, game.overlayImage.getWidth() >> 1, 4, 1, 1);
		assertEquals(pixel[1], pixel[0]);

		TestPhone.press(game, TestPhone.SOFT);
		assertFalse(game.gameScene.holding);
		assertTrue(game.gameScene.timeLimitTimer.remaining < left);
	}

	@Test
	public void fireWhilePausedReturnsToTheMenuAndAJumpNeither() {
		startEasyRound();
		TestPhone.frames(game, 30);
		// In play, Fire makes a jump: the player leaves the ground and the round stays unpaused.
		TestPhone.press(game, TestPhone.FIRE);
		assertFalse(game.gameScene.grounded);
		assertFalse(game.gameScene.holding);
		assertSame(game.gameScene, game.current);
		// Soft pauses, and Fire while paused goes back to the menu instead of jumping.
		TestPhone.press(game, TestPhone.SOFT, TestPhone.FIRE);
		assertSame(game.menuScreen, game.current);
	}

	@Test
	public void exitEndsTheMidlet() {
		// Five Downs reach Exit, the sixth item after Play, Options, Help, Credits and High
		// Scores.
		TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.DOWN, TestPhone.DOWN,
				TestPhone.DOWN, TestPhone.FIRE);
		assertNull(game.midlet);
	}
}
