/*
 * Holds an image with a position and anchor, and draws it through Graphics.drawImage. Subclasses
 * replace paint(g, px, py) to draw something else at the same place, and release drops the image.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image by resource name, drawn at its position with its anchor.
 */
public class Label extends GameCore {

	public Image image;
	public int   x;
	public int   y;
	public int   anchor = Graphics.TOP | Graphics.LEFT;
	/**
	 * Inside Label and its subclasses, width and height hide GameCore's static screen size; to
	 * reach the screen size, code has to write GameCore.width.
	 */
	public int   width;
	public int   height;

	public Label() {
	}

	public Label(String name) {
		// loadImage returns null when loading fails, and the getWidth call below then throws.
		image = GameUtil.loadImage(name);
		width = image.getWidth();
		height = image.getHeight();
	}

	public final void setAnchor(int value) {
		anchor = value;
	}

	public final void setPosition(int px, int py) {
		x = px;
		y = py;
	}

	public final void paint(Graphics g) {
		paint(g, x, y);
	}

	public void paint(Graphics g, int px, int py) {
		g.drawImage(image, px, py, anchor);
	}

	public final void release() {
		image = null;
	}
}
