import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite that plays the animations of its SpriteData: each animation is a sequence of frames,
 * each shown for the animation's frame time.
 */
public abstract class SpriteBase extends GameCore {

	public SpriteData spriteData;
	public int        state;
	public Vector     sequence;
	public int        frameCount;
	public int        frame;
	public int        frameTime = 100;
	public int        elapsed;
	public int        width;
	public int        height;
	public int        columns;
	public int        frameSize;
	public int        posX;
	public int        posY;
	public int        anchor = Graphics.TOP | Graphics.LEFT;
	public Image      image;
	public int        curOffsetX;
	public int        curOffsetY;
	public int        boundsX;
	public int        boundsY;
	public int        boundsWidth;
	public int        boundsHeight;

	public abstract void drawFrame(Graphics painter, int x, int y, int index);

	/** Plays animation n of the sprite's table from its first frame. */
	public final void setState(int n) {
		state = n;
		sequence = (Vector) spriteData.entries[n];
		frameCount = sequence.size();
		frameTime = spriteData.itemIds[n];
		elapsed = 0;
		setFrame(0);
	}

	/** Plays every frame of the first frame set in order. */
	public final void setDefaults() {
		sequence = new Vector();
		for (int i = 0; i < spriteData.frameSets[0].frames.length; i++)
			sequence.addElement(new Integer(i));
		frameCount = sequence.size();
	}

	public final void loadAnimation(String name) {
		for (int i = 0; i < spriteData.entryCount; i++) {
			if (spriteData.names[i].equals(name))
				setState(i);
		}
	}

	public void setFrame(int index) {
		frame = index;
	}

	public final void advance(int delta) {
		elapsed += delta;
		while (elapsed >= frameTime && frameTime > 0) {
			elapsed -= frameTime;
			setFrame((frame + 1) % frameCount);
		}
	}

	public final void setAnchor(int value) {
		anchor = value;
	}

	public final void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	/** The left edge of the frame drawn with its anchor at x. */
	private int left(int x) {
		if ((anchor & Graphics.HCENTER) != 0)
			return x - (width >> 1);
		return (anchor & Graphics.RIGHT) != 0 ? x - width : x;
	}

	private int top(int y) {
		if ((anchor & Graphics.VCENTER) != 0)
			return y - (height >> 1);
		return (anchor & Graphics.BOTTOM) != 0 ? y - height : y;
	}

	public final void paint(Graphics g, int x, int y) {
		drawFrame(g, left(x), top(y), frame);
	}

	/** Whether the current frames' bounds overlap, this sprite drawn at (x, y), other at (ox, oy). */
	public final boolean collidesWith(int x, int y, SpriteBase other, int ox, int oy) {
		return GameUtil.rectsOverlap(left(x) + posX + boundsX, top(y) + posY + boundsY, boundsWidth,
				boundsHeight, other.left(ox) + other.posX + other.boundsX,
				other.top(oy) + other.posY + other.boundsY, other.boundsWidth, other.boundsHeight);
	}

	public void release() {
		sequence = null;
		image = null;
	}
}
