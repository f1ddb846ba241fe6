/**
 * One wrapped line; offsetX centres it in the width it was wrapped to.
 */
public final class TextLine {

	public String text;
	public int    length;
	public int    width;
	public int    offsetX;

	public TextLine(String line, int chars, int lineWidth, int maxWidth) {
		text = line;
		length = chars;
		width = lineWidth;
		offsetX = (maxWidth - lineWidth) >> 1;
	}
}
