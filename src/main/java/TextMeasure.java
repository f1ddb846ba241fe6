/**
 * Measures a string's width for text wrapping, like TextWrapper's measurer.
 */
public interface TextMeasure {

	int stringWidth(String text);
}
