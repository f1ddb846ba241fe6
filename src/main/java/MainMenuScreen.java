/*
 * Main menu screen: builds a tree of scrolling menu panels whose items carry numeric command ids,
 * and turns those ids into actions in handleCommand and handleOption. A scene stack shows the
 * current panel, and a text entry scene takes its place while the player name is edited. The
 * screen also draws title, hint and a shaking version label, and starts or stops the music
 * according to the sound setting.
 */
import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends GameScreen {

	public SceneStack      controller;
	public Game            game;
	public Label           titleLabel;
	public Label           hintLabel;
	public Label           versionLabel;
	public ScrollMenuPanel mainMenu;
	public ShakeEffect     shake;
	public Scene           entryScreen;
	public boolean         entering;
	public int             versionX   = GameUtil.scaleX(850);
	public int             versionY   = GameUtil.scaleY(200);

	/**
	 * Each item has two renderings of the same label, one in the main font and one in the
	 * alternate font.
	 */
	private MenuItem makeMenuItem(String label) {
		TextRun active   = new TextRun(game.font,    label);
		TextRun inactive = new TextRun(game.altFont, label);
		return new MenuItem(active, inactive);
	}

	public MainMenuScreen() {
		shake = new ShakeEffect();
		game = (Game) instance;
		mainMenu = new ScrollMenuPanel();

		ScrollMenuPanel playMenu = new ScrollMenuPanel();
		ScrollMenuPanel optionsMenu = new ScrollMenuPanel();
		ScrollMenuPanel scoresMenu = new ScrollMenuPanel();
		int panelWidth  = GameUtil.scaleX(370);
		int panelHeight = GameUtil.scaleY(400);

		// Play, options and high scores are also given a submenu panel.
		mainMenu.addItem(makeMenuItem(Texts.play), 0, playMenu);
		mainMenu.addItem(makeMenuItem(Texts.options), 1, optionsMenu);
		mainMenu.addItem(makeMenuItem(Texts.help), 2);
		mainMenu.addItem(makeMenuItem(Texts.credits), 3);
		mainMenu.addItem(makeMenuItem(Texts.highScores), 4, scoresMenu);
		mainMenu.addItem(makeMenuItem(Texts.exit), 5);
		mainMenu.setSize(panelWidth, panelHeight);

		optionsMenu.addItem(makeMenuItem(Texts.playerName), 7);

		MenuItem soundToggle = makeMenuItem(Texts.sound);
		soundToggle.addOption(new TextRun(game.font, Texts.off));
		soundToggle.addOption(new TextRun(game.font, Texts.on));
		// The sound item starts at the stored setting, off at index 0 and on at index 1, and is
		// marked not selectable; its changes arrive in handleOption under id 6.
		soundToggle.selectedIndex = game.soundOn ? 1 : 0;
		soundToggle.selectable = false;
		optionsMenu.addItem(soundToggle, 6);

		// -2 is the back id shared by every submenu.
		optionsMenu.addItem(makeMenuItem(Texts.back), -2);
		optionsMenu.setSize(panelWidth, panelHeight);

		scoresMenu.addItem(makeMenuItem(Texts.easy), 14);
		scoresMenu.addItem(makeMenuItem(Texts.medium), 15);
		scoresMenu.addItem(makeMenuItem(Texts.hard), 16);
		scoresMenu.addItem(makeMenuItem(Texts.back), -2);
		scoresMenu.setSize(panelWidth, panelHeight);

		entryScreen = new TextEntry(game.entryFont, game.altFont,
				GameUtil.scaleX(500), GameUtil.textColor, GameUtil.accentColor,
				GameUtil.borderColor, GameUtil.backgroundColor, 8);
		// This screen is the entry scene's listener.
		entryScreen.listener = this;
		entryScreen.prepare();

		playMenu.addItem(makeMenuItem(Texts.easy), 9);
		playMenu.addItem(makeMenuItem(Texts.medium), 10);
		playMenu.addItem(makeMenuItem(Texts.hard), 11);
		playMenu.addItem(makeMenuItem(Texts.back), -2);
		playMenu.setSize(panelWidth, panelHeight);

		controller = new SceneStack();

		mainMenu.listener = this;
		playMenu.listener = this;
		optionsMenu.listener = this;
		scoresMenu.listener = this;
	}

	public final void init() throws Exception {
		ScrollMenuPanel.loadImages();
		game.entryFont.setColor(GameUtil.accentColor);
		game.changeState(3);
		titleLabel = new Label("22");
		game.advanceLoading();
		hintLabel = new Label("23");
		game.advanceLoading();
		versionLabel = new Label("18");
		game.advanceLoading();
		hintLabel.setAnchor(Graphics.BOTTOM | Graphics.LEFT);
		hintLabel.setPosition(GameUtil.scaleX(-100), height + 10);
		versionLabel.setAnchor(Graphics.HCENTER | Graphics.VCENTER);
		controller.clearStack();
		controller.push(mainMenu);
		music.playTrack(0);
		setOverlay(game.overlayImage);
	}

	public final void onResume() throws Exception {
		controller.currentScene.layout();
	}

	public final void release() throws Exception {
		Thread.sleep(500L);
		music.stop();
		titleLabel.release();
		titleLabel = null;
		hintLabel.release();
		hintLabel = null;
		versionLabel.release();
		versionLabel = null;
		ScrollMenuPanel.releaseImages();
	}

	public final void paint(Graphics g) throws Exception {
		g.setClip(0, 0, width, height);

		// Labels are drawn first so the text entry or menu panel lands on top of them.
		hintLabel.paint(g);
		titleLabel.paint(g);
		versionLabel.paint(g, versionX + shake.x, versionY + shake.y);
		(entering ? entryScreen : controller).paint(g);
	}

	public final void step(int delta) throws Exception {
		// While the name is being entered, only the entry scene receives time, so the menu stays
		// still.
		if (entering) {
			entryScreen.tick(delta);
		} else {
			controller.updateCurrent(delta);
		}

		// Whenever advance reports true, a new shake starts with x and y offsets between -10 and
		// 10 and a length between 100 and 250, so the version label keeps jittering.
		if (shake.advance(delta)) {
			shake.start(GameUtil.randomRange(-10, 10), GameUtil.randomRange(-10, 10), GameUtil.randomRange(100, 250));
		}
	}

	public final void onNameEntered(String name) {
		// An empty entry keeps the old name; either way the visible panel is laid out again.
		if (name.length() != 0)
			game.playerName = name;
		entering = false;
		controller.currentScene.layout();
	}

	public final void handleCommand(int action) {
		switch (action) {
			// Id 0 does nothing here.
			case 0:
				break;
			case 2:
				game.openScreen(game.helpScreen);
				break;
			case 3:
				game.openScreen(game.creditsScreen);
				break;
			case 5:
				instance.exit();
				break;
			// The entry starts with the current name.
			case 7:
				entryScreen.setText(game.playerName);
				entering = true;
				break;
			case 9:
			case 10:
			case 11:
				// Ids 9 to 11, and ids 14 to 16, map to difficulties 0 to 2.
				// The ids must stay consecutive and match the submenu items.
				game.difficulty = action - 9;
				instance.showScreen(game.gameScene);
				break;
			// Ids 12 and 13 return to the previous panel.
			case 12:
			case 13:
				controller.pop();
				break;
			case 14:
			case 15:
			case 16:
				game.scoresScreen.difficulty = action - 14;
				game.openScreen(game.scoresScreen);
				break;
		}
	}

	public final void handleOption(int menuIdx, int itemIdx) {
		switch (menuIdx) {
			// Only the sound toggle, id 6, is handled: option index 1 turns the music on with
			// track 0, and index 0 stops it.
			case 6:
				game.soundOn = itemIdx > 0;
				if (game.soundOn) {
					music.playTrack(0);
				} else {
					music.stop();
				}
		}
	}
}
