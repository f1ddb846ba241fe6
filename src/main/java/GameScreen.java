/*
 * Base for game screens: subclasses supply init, step, paint and release, and may override
 * onResume. It also provides a full-screen overlay, made of a solid fill with an optional centred
 * image, and a press check on the shared input flags.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameScreen extends GameCore {

	public boolean    hasOverlay;
	public Image      overlay;
	public GameScreen parent;
	public boolean    pressed;
	public boolean    released;
	public boolean    holding    = false;
	public int        fillColor;
	public long       lastTime;

	public GameScreen() {
		pressed = false;
		released = false;
		parent = null;
		hasOverlay = false;
	}

	public abstract void init() throws Exception;

	public void onResume() throws Exception {
	}

	public abstract void release() throws Exception;

	// The action only counts once the key has been released after the screen was entered.
	public final boolean consumeAction() {
		// Each consumed release flips holding. Presses are only reported while holding is set, and
		// the press flag is cleared so one press yields one true.
		if (holding) {
			if (instance.released) {
				holding = false;
				instance.released = false;
			}
			if (instance.pressed) {
				instance.pressed = false;
				return true;
			}
		} else if (instance.released) {
			holding = true;
			instance.released = false;
		}
		return false;
	}

	public abstract void paint(Graphics g) throws Exception;

	public final void clearOverlay() {
		overlay = null;
		// The image is dropped before System.gc() so its memory can be reclaimed before a new one
		// is assigned.
		System.gc();
	}

	public final void setOverlay(Image img) {
		clearOverlay();
		hasOverlay = true;
		overlay = img;
	}

	public abstract void step(int delta) throws Exception;

	public static void resetClip(Graphics g) {
		g.setClip(0, 0, width, height);
	}

	public final void hideOverlay() {
		// Only the image is dropped; hasOverlay stays true, so paintOverlay still fills the
		// screen.
		overlay = null;
		pressed = false;
	}

	public final void paintOverlay(Graphics g) {
		if (hasOverlay) {
			resetClip(g);
			g.setColor(fillColor);
			g.fillRect(0, 0, width, height);
			if (overlay != null) {
				// For a 240 px wide screen and a 100 px wide image, cx is 70.
				int cx = (width - overlay.getWidth()) / 2;
				int cy = (height - overlay.getHeight()) / 2;
				// cx and cy are the top-left corner of the centred image.
				g.drawImage(overlay, cx, cy, Graphics.TOP | Graphics.LEFT);
			}
		}
	}
}
