/*
 * Shows the five top scores for one difficulty. Game makes two instances. endScreen's init records
 * the finished round's score under playerName at the game's difficulty; the other instance keeps
 * its own difficulty field. Any pressed key leaves: endScreen returns to the menu through
 * showScreen, and the other goes back to its parent.
 */
import javax.microedition.lcdui.Graphics;

/**
 * One row of the high-score table. As the end screen it first enters the round's score under the
 * player's name; a key leaves.
 */
public final class HighScoreScreen extends GameScreen {

	/**
	 * Indexed by difficulty 0 to 2, the same index as the first dimension of the score table.
	 */
	private static final String[] rows = {Texts.easy, Texts.medium, Texts.hard};

	public int  difficulty;
	/**
	 * This is read at construction, so Game must have set instance before building this screen.
	 */
	public Game game = (Game) instance;

	public final void init() {
		if (this == game.endScreen) {
			difficulty = game.difficulty;
			game.scores.addScore(game.playerName, game.gameScene.score, difficulty);
		}
	}

	public final void release() {
	}

	public final void paint(Graphics g) {
		g.setColor(GameUtil.backgroundColor);
		g.fillRect(0, 0, width, height);
		game.font.setColor(GameUtil.accentColor);
		game.font.drawCentered(g, Texts.highScores + " - " + rows[difficulty], 10);
		game.font.setColor(GameUtil.textColor);
		// The rows start two line heights below the title; with lineHeight 16 the first row is at
		// y 52, and each further row is lineHeight + 4 lower.
		int y = 20 + 2 * game.font.lineHeight;
		for (int i = 0; i < 5; i++) {
			ScoreRecord record = game.scores.scores[difficulty][i];
			String score = "" + record.score;
			game.font.drawString(g, (i + 1) + ". " + record.name, 16, y);
			// The score is right-aligned 16 px from the screen edge.
			game.font.drawString(g, score, width - 16 - game.font.stringWidth(score), y);
			y += game.font.lineHeight + 4;
		}
	}

	public final void step(int delta) {
		if (instance.isKeyPressed()) {
			if (this == game.endScreen)
				instance.showScreen(game.menuScreen);
			else
				instance.goBack();
		}
	}
}
