import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: the phone's application manager calls startApp, which makes the game once and shows
 * its canvas.
 */
public final class GameMIDlet extends MIDlet {

	private Game game;

	protected void startApp() {
		if (game == null) {
			MainCanvas canvas = new MainCanvas();
			Display.getDisplay(this).setCurrent(canvas);
			game = new Game(this, canvas);
			new Thread(canvas).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
