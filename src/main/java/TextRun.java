/*
 * Holds a string with its font and caches its measured width and the font's line height, so layout
 * code can read sizes without measuring again.
 */
import javax.microedition.lcdui.Graphics;

/**
 * A text in a font, with its size.
 */
public final class TextRun {

	public GlyphFont font;
	public String    text;
	public int       width;
	public int       height;

	public TextRun(GlyphFont face, String value) {
		font = face;
		text = value;
		// Width comes from the font when the run is built, so changing text or font afterwards
		// leaves width stale.
		width = face.stringWidth(value);
		height = face.lineHeight;
	}

	public final void paint(Graphics g, int x, int y) {
		font.drawString(g, text, x, y);
	}
}
