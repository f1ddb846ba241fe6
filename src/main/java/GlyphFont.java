/*
 * Pairs an lcdui Font with a colour and keeps its line height. Each draw sets both the font and
 * the colour on the Graphics first, so a caller only has to call setColor before drawing.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text in one of the phone's fonts and a colour.
 */
public final class GlyphFont implements TextMeasure {

	public Font font;
	public int  color = GameUtil.textColor;
	public int  lineHeight;

	public GlyphFont(Font face) {
		font = face;
		lineHeight = face.getHeight();
	}

	public final void setColor(int rgb) {
		color = rgb;
	}

	public final int stringWidth(String text) {
		return font.stringWidth(text);
	}

	public final void drawString(Graphics g, String text, int x, int y) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** Centred across the screen. */
	public final void drawCentered(Graphics g, String text, int y) {
		// Centring example: on a screen 240 wide, text 100 wide starts at x 70.
		drawString(g, text, (GameCore.width - stringWidth(text)) >> 1, y);
	}
}
