import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The running game as every screen sees it: the canvas size, the input state, the music and the
 * current screen. Game sets instance once; the other subclasses only reach it through instance.
 */
public class GameCore {

	public static GameCore  instance;
	public static int       width;
	public static int       height;
	public static MediaCache music;

	public MIDlet     midlet;
	public Canvas     canvas;
	public GameScreen current;
	/** False while a screen loads; the canvas then shows the loading display. */
	public boolean    gameReady;
	public int        loadSteps;
	public int        loadDone;

	// Input. pressed (fire), released (soft key), confirmed (soft key) and lastKey last one frame.
	public boolean    pressed;
	public boolean    released;
	public boolean    confirmed;
	public int        lastKey;
	public int        moveDir;
	public int        fireHeld;

	public final void clipTo(Graphics g, int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}

	/** Any key pressed in this frame. */
	public final boolean isKeyPressed() {
		return lastKey != 0;
	}

	/** Releases the current screen, then starts the new one. */
	public final void showScreen(GameScreen screen) {
		try {
			gameReady = false;
			if (current != null)
				current.release();
			current = screen;
			screen.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		gameReady = true;
	}

	/** Releases the current screen and resumes its parent. */
	public final void goBack() {
		try {
			current.release();
			current = current.parent;
			current.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void exit() {
		MIDlet m = midlet;
		midlet = null;
		m.notifyDestroyed();
	}

	/** Shows one more step of the loading display that changeState began. */
	public final void advanceLoading() {
		loadDone++;
		if (canvas != null) {
			canvas.repaint();
			canvas.serviceRepaints();
		}
	}
}
