/*
 * Tests of GameScene's rules within a round: points and stuns from enemy contact, jumping with
 * falls and caught landings, the floor filling the boost bar, the end on lost lives or time, and
 * loading the shipped sprite and map resources. Each test starts a fresh round whose spawn period
 * is Integer.MAX_VALUE, so only enemies a test places appear, and waits out the opening stun.
 * Positions are fixed point with 10 fractional bits.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class RoundTest {

	private Game      game;
	private GameScene round;

	@Before
	public void startRoundWithoutSpawns() {
		game = TestPhone.newGame();
		game.showScreen(game.gameScene);
		round = game.gameScene;
		round.spawnTimer.setDuration(Integer.MAX_VALUE);
		// The first 2 s of a round the player is stunned.
		TestPhone.frames(game, 45);
	}

	/** An enemy of that type over the player's feet, then one frame. */
	private void touchEnemy(int type) {
		round.enemyType[0] = type;
		// Minus binds tighter than the shifts, so this is ((x >> 10) - 4) << 10: the enemy sits 4
		// pixels left of the player and 10 above.
		round.enemyX[0] = (round.playerX >> 10) - 4 << 10;
		round.enemyY[0] = (round.playerY >> 10) - 10 << 10;
		game.step(50);
	}

	private void framesUntilGrounded() {
		// Up to 300 frames of 50 ms, which is 15 s, stopping as soon as the player lands.
		for (int i = 0; i < 300 && !round.grounded; i++)
			game.step(50);
	}

	@Test
	public void aCollectedEnemyScoresFiveAndAHitCostsALifeOnlyOnTheGround() {
		// Type 0 is collected: +5, and the slot is emptied to -1. Type 1 on the ground costs a
		// life and puts the sprite in state 3, which is back to 1 after 45 frames. Type 2 off the
		// ground costs none.
		touchEnemy(0);
		assertEquals(5, round.score);
		assertEquals(-1, round.enemyType[0]);

		touchEnemy(1);
		assertEquals(4, round.lives);
		assertEquals(3, round.playerSprite.state);

		TestPhone.frames(game, 45);
		assertEquals(1, round.playerSprite.state);
		round.grounded = false;
		touchEnemy(2);
		assertEquals(4, round.lives);
	}

	@Test
	public void fireJumpsAFallCostsALifeAndACatchLandsSafely() {
		// A jump with no catch ends in a fall that costs a life. The second jump waits for
		// jumpTween mode 3, then the player is placed on the target's point, so the landing is
		// caught and lives stay 4.
		TestPhone.press(game, TestPhone.FIRE);
		assertFalse(round.grounded);
		framesUntilGrounded();
		assertEquals(4, round.lives);

		TestPhone.press(game, TestPhone.FIRE);
		for (int i = 0; i < 300 && round.jumpTween.mode != 3; i++)
			game.step(50);
		round.playerX = round.targetTween.x << 10;
		round.playerY = round.targetTween.y << 10;
		framesUntilGrounded();
		assertEquals(4, round.lives);
	}

	@Test
	public void touchingTheFloorFillsTheTimerBar() {
		// The floor takes 5 s to slide in under the top of the screen.
		TestPhone.frames(game, 100);
		assertEquals(0, round.boost);
		// The player is put 40 pixels below the floor sprite's height, in pixels shifted to fixed
		// point, to touch the floor.
		round.playerY = round.floorSprite.height + 40 << 10;
		TestPhone.frames(game, 10);
		assertTrue(round.boost > 0);
	}

	@Test
	public void theRoundEndsOnTheSixthLifeLostOrAt120sAndTheEndScreenFollows() {
		// With no lives left, one hit on the ground ends the round in phase 3. Later frames lead
		// to the end screen with the player parked one sprite width off the left edge.
		round.lives = 0;
		touchEnemy(1);
		assertEquals(3, round.phase);
		for (int i = 0; i < 400 && game.current == round; i++)
			game.step(50);
		assertSame(game.endScreen, game.current);
		assertEquals(-round.playerSprite.width << 10, round.playerX);

		game.showScreen(round);
		// With 50 ms left on the time limit, one 50 ms frame ends the round.
		round.timeLimitTimer.remaining = 50;
		game.step(50);
		assertEquals(3, round.phase);
	}

	@Test
	public void theShippedSpritesAndMapLoadThroughTheirReaders() {
		String[] sprites = {"24", "25", "26", "27", "28"};
		for (int s = 0; s < sprites.length; s++) {
			SpriteData data = new SpriteData(sprites[s]);
			FrameSet frames = data.frameSets[0];
			// Each sprite has four bound values per frame of its first frame set, every frame
			// image as wide as the sprite, and at least one entry.
			assertEquals(frames.frames.length * 4, data.bounds.length);
			for (int f = 0; f < frames.frames.length; f++)
				assertEquals(data.width, frames.frames[f].getWidth());
			assertTrue(data.entryCount > 0);
		}
		AnimatedSprite player = new AnimatedSprite("27");
		// State 3 has two frames, and 100 ms of advance moves it to frame 1.
		player.setState(3);
		assertEquals(2, player.frameCount);
		player.advance(100);
		assertEquals(1, player.frame);

		// The second name in the list becomes imageName. The map's rows span at least the screen
		// height, and it stores one id per tile.
		TileMap map = new TileMap("35", new String[] {"tileset.png", "38"});
		assertEquals("38", map.imageName);
		assertEquals(16, map.tileImage.getHeight() / 2);
		assertTrue(map.tilesY * map.tileHeight >= GameCore.height);
		assertEquals(map.tileCount, map.tileIds.length);
	}
}
