import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Steps and paints the current screen, and turns the canvas's keys into the input state.
 */
public class GameEngine extends GameCore {

	public boolean soundOn = true;
	public boolean actionPressed;
	public int     tiltX;
	public int     tiltY;

	/** Opens a child screen over the current one, which is kept as it is for goBack. */
	public final void openScreen(GameScreen screen) {
		try {
			gameReady = false;
			screen.parent = current;
			current = screen;
			screen.init();
		} catch (Exception e) {
			e.printStackTrace();
		}
		gameReady = true;
	}

	/** Begins a loading display of steps steps; advanceLoading shows each. */
	public final void changeState(int steps) {
		gameReady = false;
		loadSteps = steps;
		loadDone = 0;
	}

	/** One frame: the current screen moves on by delta ms, then the one-frame input ends. */
	public final void step(int delta) {
		try {
			current.step(delta);
		} catch (Exception e) {
			e.printStackTrace();
		}
		pressed = false;
		released = false;
		confirmed = false;
		lastKey = 0;
		// A fire tap shorter than a frame still counts for the frame after it.
		actionPressed = fireHeld != 0;
	}

	/** Soft keys (-6, -7) pause and confirm, fire acts, the arrows are held directions. */
	public final void keyChanged(int keyCode, int action, boolean down) {
		int held = down ? 1 : 0;
		if (keyCode == -6 || keyCode == -7) {
			released |= down;
			confirmed |= down;
		} else if (action == Canvas.UP || action == Canvas.DOWN) {
			tiltY = action == Canvas.UP ? -held : held;
			moveDir = tiltY;
		} else if (action == Canvas.LEFT || action == Canvas.RIGHT) {
			tiltX = action == Canvas.LEFT ? -held : held;
		} else if (action == Canvas.FIRE) {
			actionPressed |= down;
			fireHeld = held;
			pressed |= down;
		}
		if (down)
			lastKey = action != 0 ? action : keyCode;
	}

	/** The current screen, or while one loads its overlay with a progress bar. */
	public final void draw(Graphics g) {
		try {
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			if (gameReady) {
				current.paint(g);
				return;
			}
			if (current != null)
				current.paintOverlay(g);
			if (loadSteps > 0) {
				g.setColor(GameUtil.accentColor);
				g.fillRect(width >> 3, height - 20, (width * 3 >> 2) * Math.min(loadDone, loadSteps) / loadSteps, 6);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
