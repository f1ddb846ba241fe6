/**
 * Splits a text into words on spaces. Before each word, newlines counts the line delimiters and
 * blockBreaks the block delimiters passed.
 */
public final class Tokenizer {

	public String text;
	public int    position;
	public char   lineDelim;
	public char   blockDelim;
	public int    newlines;
	public int    blockBreaks;

	public final void init(String source, char line, char block) {
		text = source;
		position = 0;
		lineDelim = line;
		blockDelim = block;
	}

	/** The next word, or null at the end. */
	public final String next() {
		newlines = 0;
		blockBreaks = 0;
		int length = text.length();
		for (; position < length; position++) {
			char c = text.charAt(position);
			if (c == lineDelim)
				newlines++;
			else if (c == blockDelim)
				blockBreaks++;
			else if (c != ' ')
				break;
		}
		int start = position;
		for (; position < length; position++) {
			char c = text.charAt(position);
			if (c == ' ' || c == lineDelim || c == blockDelim)
				break;
		}
		return position > start ? text.substring(start, position) : null;
	}
}
