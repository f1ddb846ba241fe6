/*
 * Builds the whole game once in the constructor. It publishes itself as the shared instance, reads
 * the canvas size, creates the three fonts, loads the high-score table, music player and pause
 * overlay, builds every screen and then opens the main menu. The screens read these fields back
 * through the static instance.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The game: its fonts, settings, high scores and screens, made once at start.
 */
public final class Game extends GameEngine {

	public GlyphFont       font;
	public GlyphFont       altFont;
	public GlyphFont       entryFont;
	public int             difficulty;
	public String          playerName = "JOGADOR";
	public Image           overlayImage;
	public HighScoreTable  scores;
	public MainMenuScreen  menuScreen;
	public GameScene       gameScene;
	public HighScoreScreen endScreen;
	public HighScoreScreen scoresScreen;
	public CreditsScreen   helpScreen;
	public CreditsScreen   creditsScreen;

	public Game(MIDlet owner, Canvas view) {
		// This must come first, because each screen's field initialisers read instance while the
		// screens below are built; HighScoreScreen casts it to Game.
		instance = this;
		midlet = owner;
		canvas = view;
		width = view.getWidth();
		height = view.getHeight();

		font = new GlyphFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		altFont = new GlyphFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		entryFont = new GlyphFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE));
		scores = new HighScoreTable();
		// The table is loaded before any screen exists, since endScreen's init adds scores to it.
		scores.load();
		music = new MidiPlayer();
		overlayImage = GameUtil.loadImage("16");

		menuScreen = new MainMenuScreen();
		gameScene = new GameScene();
		endScreen = new HighScoreScreen();
		scoresScreen = new HighScoreScreen();
		helpScreen = new CreditsScreen(Texts.helpText, altFont);
		creditsScreen = new CreditsScreen(Texts.creditsText, altFont);
		// current is still null at this point, so showScreen releases nothing and only runs the
		// menu's init.
		showScreen(menuScreen);
	}

	/** The pause overlay, drawn over the frozen round. */
	public final void paint(Graphics g) {
		g.drawImage(overlayImage, width >> 1, height >> 1, Graphics.HCENTER | Graphics.VCENTER);
		font.setColor(GameUtil.textColor);
		// Subtracting one line height centres the text's top-anchored line vertically; with height
		// 320 and lineHeight 20, the text top sits at y 150.
		font.drawCentered(g, Texts.paused, (height - font.lineHeight) >> 1);
	}
}
