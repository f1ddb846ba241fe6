/*
 * Tests of the main menu and what hangs off it: cursor movement, the horizontal centring of a
 * narrow panel, opening and leaving the Play, Options and High Scores submenus, editing the
 * player's name, Help's scroll speeds, the rules for leaving Credits, and TextWrapper's split into
 * blocks and lines. Keys go through TestPhone, which steps 20 frames after each press so menu
 * animations settle before the asserts.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest {

	private final Game           game = TestPhone.newGame();
	private final MainMenuScreen menu = game.menuScreen;

	@Test
	public void upAndDownMoveOneItemPerPress() {
		// Up on the first item stays at 0, and Down, Down, Up ends on 1, so the top does not wrap.
		TestPhone.press(game, TestPhone.UP);
		assertEquals(0, menu.mainMenu.selected);
		TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.UP);
		assertEquals(1, menu.mainMenu.selected);
		assertTrue(menu.mainMenu.isReady());
	}

	@Test
	public void aPanelNarrowerThanTheScreenSettlesHorizontallyCentred() {
		// A 100-pixel-wide panel image is swapped in and the menu laid out again; the settled
		// offsetX is (width - 100) >> 1, so 70 on a 240-pixel-wide screen. releaseImages runs
		// before the assertion.
		ScrollMenuPanel.panelImage = javax.microedition.lcdui.Image.createImage(100, 48);
		menu.mainMenu.layout();
		TestPhone.frames(game, 20);
		ScrollMenuPanel.releaseImages();
		assertEquals(GameCore.width - 100 >> 1, menu.mainMenu.offsetX);
	}

	@Test
	public void playOptionsAndHighScoresOpenTheirSubmenusAndBackReturns() {
		// These are the Downs needed from where the last pass left the cursor, since the selection
		// persists: 0 for Play, 1 more for Options, 3 more for High Scores at index 4. In each
		// submenu, three Downs and Fire go back.
		int[] moves = {0, 1, 3};
		for (int i = 0; i < moves.length; i++) {
			for (int m = 0; m < moves[i]; m++)
				TestPhone.press(game, TestPhone.DOWN);
			TestPhone.press(game, TestPhone.FIRE);
			Menu submenu = menu.controller.currentScene;
			assertNotSame(menu.mainMenu, submenu);
			assertEquals(0, submenu.selected);
			TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.DOWN, TestPhone.FIRE);
			assertSame(menu.mainMenu, menu.controller.currentScene);
		}
		assertEquals(4, menu.mainMenu.selected);
	}

	@Test
	public void theNameIsEditedAndAnEmptyEntryKeepsTheOldOne() {
		// Down and Fire open Options, and Fire on its first item starts name entry.
		TestPhone.press(game, TestPhone.DOWN, TestPhone.FIRE, TestPhone.FIRE);
		assertTrue(menu.entering);
		// The eight Lefts leave the entry empty, so Fire keeps the previous name JOGADOR.
		for (int i = 0; i < 8; i++)
			TestPhone.press(game, TestPhone.LEFT);
		TestPhone.press(game, TestPhone.FIRE);
		assertFalse(menu.entering);
		assertEquals("JOGADOR", game.playerName);

		// Fire reopens entry with the current name, and this sequence changes only its last
		// letter.
		TestPhone.press(game, TestPhone.FIRE, TestPhone.LEFT, TestPhone.RIGHT, TestPhone.UP, TestPhone.UP,
				TestPhone.FIRE);
		assertEquals("JOGADOC", game.playerName);
	}

	@Test
	public void helpScrollsFasterUpSlowerDownAndFireHolds() {
		TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.FIRE);
		// A 0 entry presses nothing, which gives the baseline scroll for ten idle frames.
		int[] keys = {0, TestPhone.UP, TestPhone.DOWN, TestPhone.FIRE};
		int[] moved = new int[keys.length];
		for (int k = 0; k < keys.length; k++) {
			if (keys[k] != 0)
				TestPhone.canvas.keyPressed(keys[k]);
			int from = game.helpScreen.scroll;
			TestPhone.frames(game, 10);
			moved[k] = game.helpScreen.scroll - from;
			if (keys[k] != 0)
				TestPhone.canvas.keyReleased(keys[k]);
		}
		// Held Up scrolls faster than idle, held Down slower but still forward, and held Fire
		// stops the scroll.
		assertTrue(moved[1] > moved[0] && moved[0] > moved[2] && moved[2] > 0);
		assertEquals(0, moved[3]);
	}

	@Test
	public void creditsLeaveOnConfirmAtAnyTimeAndOnAnyKeyAfterTheEnd() {
		// Three Downs reach Credits; Soft leaves at once, before the end.
		TestPhone.press(game, TestPhone.DOWN, TestPhone.DOWN, TestPhone.DOWN, TestPhone.FIRE);
		TestPhone.press(game, TestPhone.SOFT);
		assertSame(menu, game.current);

		// Fire re-enters Credits, and Up before the end does not leave.
		TestPhone.press(game, TestPhone.FIRE, TestPhone.UP);
		assertSame(game.creditsScreen, game.current);
		// The loop steps 50 ms frames until finished is set, capped at 5000 frames, which is 250
		// s.
		for (int i = 0; i < 5000 && !game.creditsScreen.finished; i++)
			game.step(50);
		TestPhone.press(game, TestPhone.UP);
		assertSame(menu, game.current);
	}

	@Test
	public void wrappedTextSplitsAtTheBlockDelimiterAndLineBreaks() {
		TextMeasure tenPerChar = new TextMeasure() {
			public int stringWidth(String text) {
				return text.length() * 10;
			}
		};
		// At ten pixels per character and width 100, "one two" is 70 wide, and adding " three"
		// would make 130, so three starts a new line. The "\n\n" yields one empty line before
		// four.
		TextBlock[] blocks = TextWrapper.wrapText("Title^one two three\n\nfour", '\n', '^', tenPerChar, 100);
		assertEquals(2, blocks.length);
		assertEquals("Title", blocks[0].lines[0].text);
		String[] body = {"one two", "three", "", "four"};
		assertEquals(body.length, blocks[1].lineCount);
		for (int i = 0; i < body.length; i++)
			assertEquals(body[i], blocks[1].lines[i].text);
		// (100 - 70) >> 1 = 15 centres "one two".
		assertEquals(15, blocks[1].lines[0].offsetX);
	}
}
