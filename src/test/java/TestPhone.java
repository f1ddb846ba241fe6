import javax.microedition.midlet.MIDlet;

/**
 * Test helper: the emulator started once, headless, with this MIDlet, which starts nothing; each
 * test makes its own Game on a canvas and steps it frame by frame.
 */
public final class TestPhone extends MIDlet {

	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT = -6;

	public static TestPhone  started;
	public static MainCanvas canvas;

	public static Game newGame() {
		if (started == null) {
			System.setProperty("java.awt.headless", "true");
			org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "TestPhone"});
		}
		canvas = new MainCanvas();
		Game game = new Game(started, canvas);
		frames(game, 20);
		return game;
	}

	public static void frames(Game game, int count) {
		for (int i = 0; i < count; i++)
			game.step(50);
	}

	/** Presses and releases the keys, each followed by enough frames for a menu to settle. */
	public static void press(Game game, int... keys) {
		for (int i = 0; i < keys.length; i++) {
			canvas.keyPressed(keys[i]);
			canvas.keyReleased(keys[i]);
			frames(game, 20);
		}
	}

	protected void startApp() {
		started = this;
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
