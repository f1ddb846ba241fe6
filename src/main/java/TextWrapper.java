/*
 * wrapText word-wraps text greedily into TextBlocks, using the shared static tokenizer, so calls
 * must not overlap. Block delimiters close a block, and line delimiters close a line.
 * splitIntoPages then regroups the lines into pages of at most linesPerPage.
 */
import java.util.Vector;

public final class TextWrapper {

	private static Tokenizer tokenizer = new Tokenizer();

	/**
	 * Pages never span blocks: a block of 5 lines with 3 lines per page gives pages of 3 and 2.
	 */
	public static TextBlock[] splitIntoPages(TextBlock[] blocks, int linesPerPage) {
		Vector pages = new Vector();
	
		Vector currentLines = new Vector();
		
		for (int blockIndex = 0; blockIndex < blocks.length; blockIndex++) {
			for (int lineIndex = 0; lineIndex < blocks[blockIndex].lineCount; lineIndex++) {
				currentLines.addElement(blocks[blockIndex].lines[lineIndex]);
				
				if (currentLines.size() >= linesPerPage) {					
					pages.addElement(new TextBlock(currentLines));
					currentLines.removeAllElements();
				}				
			}
			
            if (currentLines.size() > 0) {
                pages.addElement(new TextBlock(currentLines));
                currentLines.removeAllElements();
            }
		}
		
	    TextBlock[] result = new TextBlock[pages.size()];
	    pages.copyInto(result);

	    return result;
	}

	public static TextBlock[] wrapText(String text, char lineDelim, char wordDelim, TextMeasure measurer, int maxWidth) {
		tokenizer.init(text, lineDelim, wordDelim);

		String lineAccum = "";
		String wordAccum = tokenizer.next();

		Vector activeLines = new Vector();
		Vector allBlocks = new Vector();

		int lineWidth = 0;
		int wordWidth = 0;

		while (wordAccum != null) {
			// newlines counts line delimiters met before this word; each one closes the current
			// line, even an empty one.
			for (int i = 0; i < tokenizer.newlines; i++) {
				addLine(activeLines, lineAccum, measurer, maxWidth);
				lineAccum = "";
			}

			// A block delimiter closes the current block.
			if (tokenizer.blockBreaks > 0) {
				addLine(activeLines, lineAccum, measurer, maxWidth);
				allBlocks.addElement(new TextBlock(activeLines));
				activeLines.removeAllElements();
				lineAccum = "";
			}

			lineWidth = measurer.stringWidth(lineAccum);

			String previousWord = wordAccum;

			// A space is added only when the line already has text.
			if (lineWidth != 0) {
				wordAccum = " " + wordAccum;
			}

			wordWidth = measurer.stringWidth(wordAccum);

			String candidateLine;

			// If the word would reach maxWidth, the line is closed and the bare word starts the
			// next one; a word wider than maxWidth still goes on a line by itself.
			if (lineWidth + wordWidth >= maxWidth) {
				addLine(activeLines, lineAccum, measurer, maxWidth);
				candidateLine = previousWord;
			} else {
				candidateLine = lineAccum + wordAccum;
			}

			lineAccum = candidateLine;
			wordAccum = tokenizer.next();

			// A last word that began a new line is flushed here, because the check after the loop
			// sees lineWidth 0.
			if (wordAccum == null && wordWidth != 0 && lineWidth == 0) {
				addLine(activeLines, previousWord, measurer, maxWidth);
			}
		}

		// lineWidth is the width before the last word was added.
		if (lineWidth != 0) {
			addLine(activeLines, lineAccum, measurer, maxWidth);
		}

		allBlocks.addElement(new TextBlock(activeLines));

		TextBlock[] blockArray = new TextBlock[allBlocks.size()];

		allBlocks.copyInto(blockArray);

		return blockArray;

	}

	private static void addLine(Vector buffer, String text,
			TextMeasure measurer, int maxWidth) {
		buffer.addElement(new TextLine(text, text.length(), measurer
				.stringWidth(text), maxWidth));
	}
}
