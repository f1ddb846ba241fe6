/*
 * A centred box for typing a name from A to Z and 0 to 9, changed by one key per frame through
 * tick reading lastKey. prepare computes the height and position from the fonts and the given
 * width, so it must run before painting. Fire hands the text to the listener's onNameEntered.
 * paint draws the background, border, title, name and a caret bar after the last character.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Name entry: up and down change the last letter, right adds one, left deletes one, fire ends the
 * entry.
 */
public final class TextEntry extends Scene {

	/**
	 * Up and down cycle through this order, wrapping at both ends.
	 */
	private static final String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	public GlyphFont    font;
	public GlyphFont    titleFont;
	public int          textColor;
	public int          accentColor;
	public int          borderColor;
	public int          backgroundColor;
	public int          maxLength;
	public StringBuffer text = new StringBuffer();

	public TextEntry(GlyphFont entryFont, GlyphFont labelFont, int boxWidth, int textRgb,
			int accentRgb, int borderRgb, int backgroundRgb, int length) {
		font = entryFont;
		titleFont = labelFont;
		width = boxWidth;
		textColor = textRgb;
		accentColor = accentRgb;
		borderColor = borderRgb;
		backgroundColor = backgroundRgb;
		maxLength = length;
	}

	/** Centres the box on the screen. */
	public final void prepare() {
		// The 12 px covers 4 px above the title, 4 px between the lines and 4 px below the entry
		// line.
		height = titleFont.lineHeight + font.lineHeight + 12;
		// GameCore.width is needed here, because width alone is this box's width.
		x = (GameCore.width - width) >> 1;
		y = (GameCore.height - height) >> 1;
	}

	public final void setText(String value) {
		text.setLength(0);
		text.append(value);
	}

	public final void tick(int delta) {
		int key = instance.lastKey;
		int last = text.length() - 1;
		if ((key == Canvas.UP || key == Canvas.DOWN) && last >= 0) {
			int n = letters.length();
			// Worked steps: with 'Z' (index 25), UP gives '0'; with '9' (35), UP wraps to 'A';
			// with 'A', DOWN gives 0 + 35, which is '9'. A character outside letters has index -1,
			// so UP gives 'A' and DOWN gives '8'.
			int i = letters.indexOf(text.charAt(last)) + (key == Canvas.UP ? 1 : n - 1);
			text.setCharAt(last, letters.charAt(i % n));
		} else if (key == Canvas.RIGHT && text.length() < maxLength) {
			// A new letter always starts at 'A', and maxLength caps the name.
			text.append('A');
		} else if (key == Canvas.LEFT && last >= 0) {
			text.setLength(last);
		} else if (key == Canvas.FIRE) {
			listener.onNameEntered(text.toString());
		}
	}

	public final void paint(Graphics g, int px, int py) {
		g.setColor(backgroundColor);
		g.fillRect(px, py, width, height);
		g.setColor(borderColor);
		g.drawRect(px, py, width - 1, height - 1);
		titleFont.setColor(textColor);
		titleFont.drawString(g, Texts.playerName, px + 4, py + 4);
		String name = text.toString();
		font.drawString(g, name, px + 4, py + 8 + titleFont.lineHeight);
		g.setColor(accentColor);
		// The caret is a bar 2 px wide, placed just after the name, one entry line tall.
		g.fillRect(px + 4 + font.stringWidth(name), py + 8 + titleFont.lineHeight, 2, font.lineHeight);
	}
}
