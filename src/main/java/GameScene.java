/*
 * Runs one round: a tilt-steered player on a scrolling field, enemies drifting left, a moving
 * floor sprite that charges boost, and a jump-and-land cycle that can cost lives. Most positions
 * are fixed point with 10 fractional bits, so >> 10 gives pixels. init must run before step or
 * paint because it builds the runner, enemy and floor sprites that release discards. step
 * dispatches on phase: 0 runs updateGameplay, 3 plays the slide and endTween and then opens
 * endScreen. paint draws the world in phases 0 and 3, adding endImage in phase 3.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScene extends GameScreen {

	/**
	 * Indexed by game.difficulty; a randomInt(100) roll above it picks a random enemy frame,
	 * otherwise type 0, which is collected for points.
	 */
	private static final int[] spawnChances = {50, 47, 45};
	/**
	 * Lowest delay in ms before the next spawn; the highest is this plus 1500.
	 */
	private static final int[] spawnDelays = {2000, 1000, 750};
	
	public Game game; 

	/**
	 * Pixel offsets from the player's anchor where the jump marker starts and where its landing
	 * point is taken.
	 */
	public int jumpStartX, jumpStartY, jumpEndX, jumpEndY;
	public int playerX, playerY;
	/**
	 * fallX is fixed point, fallY is already in pixels.
	 */
	public int fallX, fallY;
	
	public ShakeEffect floorTween;
	public ShakeEffect jumpTween;
	public ShakeEffect runnerTween; 
	public ShakeEffect targetTween;
	public ShakeEffect livesTween, timerTween, scoreTween;
	public ShakeEffect slideTween, endTween;
	
	public CountdownTimer cameraTimer, timeLimitTimer, spawnTimer, stunTimer;
	public PathAnimation cameraPath;
	public Vector2 cameraOffset;
	
	/**
	 * 0 plays, 3 runs the ending; any other value makes step and paint do nothing.
	 */
	public int phase;
	
	public Label fallLabel; 
	public Image endImage;
	public Label nameLabel;
	public Image lifeImage, timerIconGlow, timerIcon, boostBarBack, boostBar;	
	public Image timerLabelImage, scoreIcon, scoreLabelImage;
	
	public TileMap background;

	public int tileSize;
	public int scrollX;
	/**
	 * Ranges from 0 to 0x100000.
	 */
	public int boost;
	public int lives, score;	
	public int spawnIndex;
	public int runnerFrame;	

	/**
	 * Fixed-point units per ms: at 70, one second scrolls 70000 >> 10, about 68 px.
	 */
	public static final int[] scrollSpeeds = {70, 75, 80};
	public static final int[] floorDelays = {7500, 5000, 3000};

	/**
	 * Ten reusable enemy slots; enemyType -1 marks a free slot, and x and y are fixed point.
	 */
	public int[] enemyX = new int[10];
	public int[] enemyY = new int[10];
	public int[] enemyType = new int[10];

	public boolean grounded = true;
	/**
	 * Set when a press is acted on and cleared once the action is released, so a held button jumps
	 * once.
	 */
	public boolean inputLatched;
	public boolean timeoutActive;
	public boolean effectPending;
	
	public AnimatedSprite floorSprite;
	public AnimatedSprite enemySprite;
	public AnimatedSprite playerSprite;
	public AnimatedSprite runnerSprite;
	public AnimatedSprite effectSprite;
	
	public GameScene()
	{
		game = (Game) GameCore.instance;
		cameraOffset = new Vector2();
		stunTimer = new CountdownTimer();
		stunTimer.running = false;
		runnerTween = new ShakeEffect();
		spawnTimer = new CountdownTimer();
		spawnTimer.running = false;
		timeLimitTimer = new CountdownTimer();
		timeLimitTimer.running = false;		
		endTween = new ShakeEffect();
		
		nameLabel = new Label("30");
		nameLabel.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);

		// load hud graphics
		lifeImage = GameUtil.loadImage("15");
		timerIcon = GameUtil.loadImage("31");
		timerIconGlow = GameUtil.loadImage("11");
		scoreIcon = GameUtil.loadImage("29");
		boostBarBack = GameUtil.loadImage("32");
		boostBar = GameUtil.loadImage("33");
	
		// 16 px spacing for the HUD rows and icons.
		tileSize = 0x10;
		livesTween = new ShakeEffect();
		// Two queued moves: off the left edge, then to x 0 at the bottom; showHud and hideHud pick
		// which step is active.
		livesTween.moveTo(-tileSize, height, 1500);
		livesTween.moveTo(0, height, 1500);

		timerTween = new ShakeEffect();
		timerTween.moveTo(width, -4 * tileSize, 1500);
		timerTween.moveTo(width, 0, 1500);

		scoreTween = new ShakeEffect();
		scoreTween.moveTo(width, height + tileSize, 1500);
		scoreTween.moveTo(width, height, 1500);	
		
		Image timerScoreIcon = GameUtil.loadImage("12");
		timerLabelImage = SpriteFactory.createIcon(GameUtil.scaleX(220), tileSize, timerScoreIcon);
		scoreLabelImage = SpriteFactory.createIcon(GameUtil.scaleX(300), tileSize, timerScoreIcon);
	
		fallLabel = new Label("4");

		jumpTween = new ShakeEffect();
		targetTween = new ShakeEffect();
			
		cameraTimer = new CountdownTimer();
		cameraTimer.running = false;
		
		// toFixed is applied to each point, matching cameraOffset being shifted >> 10 when drawn.
		Vector2 point1 = new Vector2(0, 0);
		Vector2 point2 = new Vector2(10, -100);
		Vector2 point3 = new Vector2(0, -100);
		Vector2 point4 = new Vector2(0, 0);
		
		point1.toFixed();
		point2.toFixed();
		point3.toFixed();
		point4.toFixed();

		cameraPath = new PathAnimation(point1, point2, point3, point4);

		slideTween = new ShakeEffect();
		
		playerSprite = new AnimatedSprite("27");
		playerSprite.setState(1);
		playerSprite.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
		// With a 40 x 50 sprite, the marker starts 12 px right and 45 px above the bottom-centre
		// anchor and lands 5 px above it.
		jumpStartX = playerSprite.width * 32 / 100;		
		jumpStartY = -(playerSprite.height * 90) / 100;				
		jumpEndX = jumpStartX;
		jumpEndY = -(playerSprite.height * 10) / 100; 

		effectSprite = new AnimatedSprite("28");
		effectSprite.setState(0);
		effectSprite.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
		endImage = GameUtil.loadImage("13");		
		
		background = new TileMap("35", new String[] {"tileset.png", "38"});
								
	}

	/**
	 * Resets a round. The runner, enemy and floor sprites are made here because release drops
	 * them.
	 */
	public final void init() throws Exception {
		endTween.reset();
		// endTween rises from below the screen to the centre, then leaves past the top.
		endTween.setPosition(width >> 1, height + endImage.getHeight());
		endTween.moveTo(width >> 1, height >> 1, 4000, 5000, 2);
		endTween.moveTo(width >> 1, -endImage.getHeight(), 4000);

		runnerSprite = new AnimatedSprite("26");
		runnerSprite.setAnchor(Graphics.BOTTOM | Graphics.HCENTER);
				
		enemySprite = new AnimatedSprite("24");

		floorSprite = new AnimatedSprite("25");
		floorSprite.setState(0);
		floorSprite.setPosition(0, floorSprite.height);
		floorSprite.setAnchor(Graphics.BOTTOM | Graphics.LEFT);
		
		floorTween = new ShakeEffect();
		floorTween.moveTo(-floorSprite.width - playerSprite.width, floorSprite.height, 5000, 15000, 1);
		floorTween.moveTo(0, floorSprite.height, 5000, floorDelays[game.difficulty], 0);
		floorTween.setMode(1);

		timeoutActive = false;
		playerSprite.setState(1);
		phase = 0;
		score = 0;
		boost = 0;

		spawnTimer.setDuration(5000);
		stunTimer.setDuration(2000);
		timeLimitTimer.setDuration(120000);
		endTween.setStep(0);
		endTween.setMode(1);

		livesTween.setStep(0);
		timerTween.setStep(0);
		scoreTween.setStep(0);
		
		// Frees all ten enemy slots.
		for (int i = 0; i < 10; i++) {
			enemyType[i] = -1;
		}

		cameraTimer.setDuration(1000);
		holding = false;
		scrollX = 0;
				
		// << 9 is half of << 10, so the player starts at the screen centre: width 240 gives
		// 122880, that is 120 px.
		playerX = (width << 9);
		playerY = (height << 9);
		lives = 5;

		showHud();
		// Far below the hide threshold, so the landing label stays hidden until a landing sets
		// fallX.
		fallX = -50000000;
		GameCore.music.playTrack(1);
	}

	public final void release() throws Exception {
		Thread.sleep(500);
		GameCore.music.stop();
		
		// Only the three sprites init creates are dropped; the player, effect sprite and HUD
		// images persist for the next init.
		runnerSprite.release();
		runnerSprite = null;
		
		enemySprite.release();
		enemySprite = null;
		
		floorSprite.release();
		floorSprite = null;		
	}
	
	private void drawHud(Graphics painter) {
		int tileY;

		int lifeX = livesTween.x;

		tileY = livesTween.y;

		// One icon per life, stacked upward tileSize apart; zero or negative lives draws none.
		for (int i = 0; i < lives; ++i) {
			painter.drawImage(lifeImage, lifeX, tileY - i * tileSize, Graphics.BOTTOM | Graphics.LEFT);
		}

		int timerX = timerTween.x;

		tileY = timerTween.y;

		int timerBarX = timerX - tileSize;

		painter.drawImage(timerIcon, timerX, tileY, Graphics.TOP | Graphics.RIGHT);
		painter.drawImage(boostBarBack, timerBarX, tileY, Graphics.TOP | Graphics.RIGHT);

		// The visible bar grows with boost: at 0x80000 with a 40 px bar, scale is 512,
		// clipWidth 20, and the right 20 px show.
		int scale = 0x400 - (boost >> 10);
		int barWidth = boostBar.getWidth();
		int clipWidth = (barWidth * scale) >> 10;
		int clipX = timerBarX - barWidth + clipWidth;

		// The clip hides the bar's left part, so only clipWidth px from its right edge show.
		painter.setClip(clipX, tileY, width, height);
		painter.drawImage(boostBar, timerBarX, tileY, Graphics.TOP | Graphics.RIGHT);
		painter.setClip(0, 0, width, height);

		painter.drawImage(timerIconGlow, timerX, tileY + tileSize, Graphics.TOP | Graphics.RIGHT);

		String timerText = "" + timeLimitTimer.progress(1000, true);
		int textWidth = game.font.stringWidth(timerText);

		painter.drawImage(timerLabelImage, timerBarX, tileY + tileSize, Graphics.TOP | Graphics.RIGHT);
		// Text is right-aligned 4 px left of the bar.
		game.font.drawString(painter, timerText, timerBarX - textWidth - 4,
				tileY + tileSize + 1);

		int scoreX = scoreTween.x;

		tileY = scoreTween.y;

		int scoreIconX = scoreX - tileSize;

		painter.drawImage(scoreIcon, scoreX, tileY, Graphics.BOTTOM | Graphics.RIGHT);
		painter.drawImage(scoreLabelImage, scoreIconX, tileY, Graphics.BOTTOM | Graphics.RIGHT);

		String scoreText = "" + score;
		int scoreWidth = game.font.stringWidth(scoreText);

		game.font.drawString(painter, scoreText, scoreIconX - scoreWidth - 4,
				tileY - (tileSize - 1));
	}

	/**
	 * hideHud and showHud only swap the step index and mode on the three HUD tweens; init shows
	 * the HUD and both ending paths hide it.
	 */
	private void hideHud() {
		scoreTween.setStep(1);
		scoreTween.setMode(0);
		timerTween.setStep(1);
		timerTween.setMode(0);
		livesTween.setStep(1);
		livesTween.setMode(0);
	}

	private void showHud() {
		scoreTween.setStep(0);
		scoreTween.setMode(1);
		timerTween.setStep(0);
		timerTween.setMode(1);
		livesTween.setStep(0);
		livesTween.setMode(1);
	}

	// renders the main viewport and the hud
	// draw player sprite, fall label, running dude at edges, enemy sprites
	private void drawWorld(Graphics painter) {
		painter.setClip(0, 0, width, height);

		// scrollX is fixed point; the map moves left as it grows.
		background.drawMap(painter, -(scrollX >> 10), 0);
				
		// During a jump, the falling marker and the moving target are drawn as ellipses.
		if (!grounded) {
			painter.setColor(GameUtil.shadowColor);
			painter.fillArc(jumpTween.x - 3, jumpTween.y - 6, 6, 12, 0, 360);
		
			painter.setColor(GameUtil.highlightColor);
			painter.fillArc(targetTween.x - 6, targetTween.y - 4, 14, 6, 0, 360);	
		}
		
		floorSprite.paint(painter, floorTween.x, floorTween.y);
		
		int playerSpriteX = playerX >> 10;
		int playerSpriteY = playerY >> 10;
		
		// Only the horizontal camera offset applies to the label.
		nameLabel.paint(painter, playerSpriteX + (cameraOffset.x >> 10) + 8, playerSpriteY);

		for (int i = 0; i < 10; i++) {
			if (enemyType[i] >= 0) {
				// Enemies use their type as a frame index directly, bypassing the sprite's
				// sequence.
				painter.drawImage(enemySprite.frames[enemyType[i]],
						enemyX[i] >> 10, enemyY[i] >> 10, Graphics.TOP | Graphics.LEFT);
			}
		}

		// Hidden once the scroll clamp has pinned fallX at the left limit. fallY is already in
		// pixels.
		if (fallX > -(fallLabel.width << 10)) {
			fallLabel.paint(painter, fallX >> 10, fallY);
		}
		
		// The camera offset shifts only the drawn player; the enemy hit test uses playerX and
		// playerY without it.
		int playerDrawX = playerSpriteX + (cameraOffset.x >> 10);
		int playerDrawY = playerSpriteY + (cameraOffset.y >> 10);
		
		playerSprite.paint(painter, playerDrawX, playerDrawY);

		if (playerSprite.state == 1) {
			effectSprite.paint(painter, playerDrawX, playerDrawY);
		}

		runnerSprite.drawFrame(painter, runnerTween.x, runnerTween.y,
				runnerFrame);
		drawHud(painter);

		// While holding, game.paint draws over the scene.
		if (holding) {
			game.paint(painter);
		}
	}
		
	public final void paint(Graphics painter) throws Exception {
		switch (phase) {
        case 0:
            drawWorld(painter);
            break;

        case 3:
            drawWorld(painter);
            painter.drawImage(endImage, endTween.x, endTween.y, Graphics.HCENTER | Graphics.VCENTER);
            break;

		default:
            break;
		}
	}
	
	/**
	 * The player slides off the left edge over 2500 ms; phase 3 in step then plays endTween and
	 * opens endScreen.
	 */
	private void startEnding() {
		hideHud();
		phase = 3;
		playerSprite.setState(3);
		slideTween.reset();
		slideTween.setPosition(playerX >> 10, playerY >> 10);
		slideTween.moveTo(-playerSprite.width, (playerY >> 10), 2500);
		slideTween.setMode(1);
	}
	
	private void updateGameplay(int delta) throws Exception {		

 		// The camera offset follows cameraPath at cameraTimer's progress on a 0..0x400 scale.
 		cameraOffset.evaluateSpline(cameraPath, cameraTimer.progress(0x400, false));

		// When the runner's pass ends, a new one starts with a random frame from off the right
		// edge toward off the left.
		if (runnerTween.advance(delta)) {
			runnerFrame = GameUtil.randomInt(runnerSprite.frameCount);
			runnerTween.reset();
			runnerTween.setPosition(width + runnerSprite.width, height);
			runnerTween.swingTo(-runnerSprite.width, height, 2000, GameUtil.randomInt(1000));
			runnerTween.setMode(1);
		}

		// The landing label scrolls with the world and stops at its own width left of x 0, where
		// drawWorld hides it.
		fallX -= delta * scrollSpeeds[game.difficulty];
		if (fallX < -(fallLabel.width << 10)) {
			fallX = -(fallLabel.width << 10);
		}

		int boostX = playerX + cameraOffset.x;
		int boostY = playerY + cameraOffset.y;

		// Boost charges 300 per ms while in state 1 and touching the floor, filling from 0 in
		// about 3.5 s; off the floor it drains 40 per ms, about 26 s from full.
		if (playerSprite.state == 1
				&& playerSprite.collidesWith(boostX >> 10, boostY >> 10, floorSprite, floorTween.x, floorTween.y)) {
			boost += delta * 300;
			if (boost > 0x100000) {
				boost = 0x100000;
			}
		} else {
			boost -= delta * 40;
			if (boost < 0) {
				boost = 0;
			}
		}

		if (spawnTimer.tick(delta)) {
			spawnTimer.setDuration(GameUtil.randomRange(spawnDelays[game.difficulty], spawnDelays[game.difficulty] + 1500));

			if (GameUtil.randomInt(100) > spawnChances[game.difficulty]) {
				enemyType[spawnIndex] = GameUtil.randomInt(enemySprite.frameCount);
			} else {
				enemyType[spawnIndex] = 0;
			}

			// The enemy's top lies between spawnY and the bottom minus its height; + binds tighter
			// than <<, so the whole sum is shifted, as on the x line above.
			int spawnY = GameUtil.scaleY(250);			
			int spawnMaxY = height - spawnY - enemySprite.frames[enemyType[spawnIndex]].getHeight();

			enemyX[spawnIndex] = width + enemySprite.width << 10;
			enemyY[spawnIndex] = spawnY + GameUtil.randomInt(spawnMaxY) << 10;
			// Slots are reused in a ring, so an eleventh spawn overwrites slot 0 even if it is
			// active.
			spawnIndex++;
			
			if (spawnIndex >= 10) {
				spawnIndex = 0;
			}
		}

		// The hitbox is half the sprite wide, centred, and 350/1024 of its height up from the
		// bottom: a 40 x 60 sprite gives 20 x 20 at x minus 10.
		int playerHitW = playerSprite.width >> 1;
		int playerHitH = playerSprite.height * 350 >> 10;
		int playerLeftX = (playerX >> 10) - (playerSprite.width >> 2);
		int playerTopY = (playerY >> 10) - playerHitH;

		for (int enemyIndex = 0; enemyIndex < 10; enemyIndex++) {
			if (enemyType[enemyIndex] >= 0) {
				int enemyLeftX = enemyX[enemyIndex] >> 10;
				int enemyTopY = enemyY[enemyIndex] >> 10;
				int enemyW = enemySprite.frames[enemyType[enemyIndex]]
						.getWidth();
				int enemyH = enemySprite.frames[enemyType[enemyIndex]]
						.getHeight() - 10;

				if (playerSprite.state == 1
						&& GameUtil.rectsOverlap(playerLeftX, playerTopY, playerHitW, playerHitH,
								enemyLeftX, enemyTopY, enemyW, enemyH)) {
					// Type 0 is collected for 5 points; any other type stuns, costing a life only
					// when grounded, and fewer than 0 lives starts the ending.
					if (enemyType[enemyIndex] == 0) {
						enemyType[enemyIndex] = -1;
						score += 5;
					} else {
						playerSprite.setState(3);
						stunTimer.stop();
						if (grounded) {
							lives--;
							if (lives < 0) {
								startEnding();
							}
						}
					}
				}

				// Enemies scroll at the world speed and free their slot once a full sprite width
				// past the left edge.
				enemyX[enemyIndex] -= (delta * scrollSpeeds[game.difficulty]);
				if (enemyX[enemyIndex] < -(enemySprite.width << 10)) {
					enemyType[enemyIndex] = -1;
				}
			}
		}
		
		timeLimitTimer.tick(delta);
		scrollX += delta * scrollSpeeds[game.difficulty];

		floorSprite.advance(delta);
		playerSprite.advance(delta);
		effectSprite.advance(delta);

		floorTween.advance(delta);
		
		livesTween.advance(delta);
		timerTween.advance(delta);
		scoreTween.advance(delta);		
		
		// Running out of time starts the same slide-off ending as startEnding.
		if (timeLimitTimer.isExpired()) {
			hideHud();
			phase = 3;
			playerSprite.setState(3);
			slideTween.reset();
			slideTween.setPosition(playerX >> 10, playerY >> 10);
			slideTween.moveTo(-playerSprite.width, (playerY >> 10), 2500);
			slideTween.setMode(1);
		}

		boolean actionHeld = false;

		if (stunTimer.isExpired() && game.actionPressed) {
			actionHeld = true;

			if (!inputLatched) {
				if (grounded) {
					int landX, landY, targetX, targetY;

					// A grounded press starts a jump: the marker rises off the top, and a target
					// is picked for it to fall onto.
					effectPending = true;
					effectSprite.setState(1);
					grounded = false;
					inputLatched = true;
					jumpTween.reset();
					jumpTween.setPosition((playerX >> 10) + jumpStartX, (playerY >> 10) + jumpStartY);
					jumpTween.moveTo((playerX >> 10) + jumpStartX, -32, 500);
					jumpTween.setMode(1);
					
					landX = (playerX >> 10) + jumpEndX;
					landY = (playerY >> 10) + jumpEndY;
					
					targetTween.reset();
					targetTween.setPosition(landX, landY);
					// Starting the target at 0 makes distX negative, so the loop always picks at
					// least once and retries until both axes are at least 15 px from the landing
					// point.
					targetX = 0;
					targetY = 0;
					
					int distX = targetX - landX;
					int distY = targetY - landY;
					
					while (distX < 15 || distY < 15) {
						targetX = GameUtil.randomRange(GameUtil.scaleX(200), GameUtil.scaleX(650));
						targetY = GameUtil.randomRange(GameUtil.scaleY(250), GameUtil.scaleY(950));

						distX = Math.abs(targetX - landX);
						distY = Math.abs(targetY - landY);
					}
					
					// The target drifts for 5000 ms while a second marker move, from y -32 down to
					// the target, is queued.
					targetTween.moveTo(targetX, targetY, 5000);
					targetTween.setMode(1);
					jumpTween.setPosition(targetX, -32);
					jumpTween.moveTo(targetX, targetY, 500);

				} else {
					// A press in mid-air sets state 2 until cameraTimer runs out, which also plays
					// the camera bob.
					playerSprite.setState(2);
					timeoutActive = true;
					inputLatched = true;
				}
			}
		}

		if (!actionHeld) {
			inputLatched = false;
		}

		// The effect sprite shows its state for the new ground status only after the action is
		// released.
		if (effectPending && !actionHeld) {
			effectSprite.setState(grounded ? 0 : 2);
			effectPending = false;
		}

		if (stunTimer.tick(delta) && playerSprite.state == 3) {
			playerSprite.setState(1);
			effectSprite.setState(grounded ? 0 : 2);
		}

		if (!grounded) {
			// In mode 1 the drop waits for the target to finish moving; in mode 3 a completed drop
			// means the player missed, costing a life and placing the landing label at the target.
			if (jumpTween.advance(delta)) {
				switch (jumpTween.mode) {
				case 1:
					if (targetTween.advance(delta)) {
						jumpTween.setStep(2);
						jumpTween.setMode(3);
					}
					break;

				case 3:
					lives--;
					grounded = true;
					effectSprite.setState(0);
					fallX = targetTween.resultX;
					fallY = targetTween.y;

					if (lives < 0) {
						startEnding();
					}
					break;
				}

			} else {
				// While the drop is under way, being within about 17 px (squared distance 300) of
				// both the target and the marker lands the player without losing a life.
				if (jumpTween.mode == 3) {
					int hitDx = targetTween.x - (playerX >> 10);
					int hitDy = targetTween.y - (playerY >> 10);
					int hitDist = hitDx * hitDx + hitDy * hitDy;

					if (hitDist < 300) {
						int missDx = jumpTween.x
								- (playerX + cameraOffset.x >> 10);
						int missDy = jumpTween.y
								- (playerY + cameraOffset.y >> 10);
						int missDist = missDx * missDx + missDy * missDy;

						if (missDist < 300) {
							grounded = true;
							effectSprite.setState(0);
						}
					}
				}
			}
		}

		if (timeoutActive && cameraTimer.tick(delta)) {
			timeoutActive = false;
			cameraTimer.stop();
			playerSprite.setState(1);
		}

		// 1024 plus boost / 512: full boost adds 2048, so movement runs up to three times faster.
		int speedBonus = 0x400 + (boost >> 9);

		if (stunTimer.isExpired()) {
			// With tiltX 1, a 20 ms step and no boost, x grows by 1400 units, about 1.4 px.
			playerX += (game.tiltX
					* 70 * delta * speedBonus >> 10);
			playerY += (game.tiltY
					* 50 * delta * speedBonus >> 10);
		}

		// reset player to screen bounds if outside them
		if (playerX < 0) {
			playerX = 0;
		}

		// The lower bound for y is the floor sprite's height, not 0.
		if (playerY < floorSprite.height << 10) {
			playerY = floorSprite.height << 10;
		}

		if (playerX > width << 10) {
			playerX = width << 10;
		}

		if (playerY > height << 10) {
			playerY = height << 10;
		}
		
	}
	
	/**
	 * Steps the scene by delta ms. In phase 0 an action press shows menuScreen, and while holding
	 * is set play does not advance.
	 */
	public final void step(int delta) throws Exception {	
		if (phase == 0) {
			if (consumeAction()) {
	            GameCore.instance.showScreen(game.menuScreen);
	        }
			
			if (holding) {
				return;
			}
		}
		
		switch (phase) {
		// Phase 1 and unknown phases do nothing.
		default:
		case 1:
			break;

		case 0:			
			updateGameplay(delta);
			break;

		case 3:
		{
			// In the ending the world keeps scrolling, but there are no spawns, hits or input.
			scrollX += delta * scrollSpeeds[game.difficulty];

			floorSprite.advance(delta);
			playerSprite.advance(delta);

			scoreTween.advance(delta);
			timerTween.advance(delta);
			livesTween.advance(delta);

			runnerTween.advance(delta);
			floorTween.advance(delta);

			cameraTimer.tick(delta);

			cameraOffset.evaluateSpline(cameraPath, cameraTimer.progress(
					0x400, false));

			fallX -= delta * scrollSpeeds[game.difficulty];
			if (fallX < -(fallLabel.width << 10)) {
				fallX = -(fallLabel.width << 10);
			}

			for (int i = 0; i < 10; i++) {
				enemyX[i] -= delta * scrollSpeeds[game.difficulty];
				if (enemyX[i] < -(enemySprite.width << 10)) {
					enemyType[i] = -1;
				}
			}

			// The slide must finish before endTween advances; endScreen opens only after both
			// have ended.
			if (slideTween.advance(delta)) {
				if (endTween.advance(delta)) {
					game.showScreen(game.endScreen);
				}
			}

			// Each step the player follows the slide's current result.
			playerX = slideTween.resultX;
			playerY = slideTween.resultY;
		}
			break;
		}
	}
}
