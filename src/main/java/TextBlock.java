/*
 * Fixed array of wrapped text lines copied from a vector, with its line count.
 */
import java.util.Vector;

public final class TextBlock extends GameCore {

	public TextLine[] lines;
	public int        lineCount;

	public TextBlock(Vector vector) {
		lines = new TextLine[vector.size()];
		vector.copyInto(lines);
		lineCount = lines.length;
	}

	public final void release() {
		// The entries are cleared but the array and lineCount stay, so the block must not be drawn
		// afterwards.
		for (int i = 0; i < lines.length; i++) {
			lines[i].text = null;
			lines[i] = null;
		}
	}
}
