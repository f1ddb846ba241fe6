/*
 * A menu entry holding one text run for the selected state and one for the unselected state, plus
 * optional values. paint draws the label and then the value at selectedIndex, 6 px after the
 * label's width; Menu.step moves selectedIndex.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A menu entry; an option item also shows its selected value.
 */
public final class MenuItem {

	public TextRun activeText;
	public TextRun inactiveText;
	public Vector  options = new Vector();
	public int     selectedIndex;
	public boolean selectable = true;

	public MenuItem(TextRun active, TextRun inactive) {
		activeText = active;
		inactiveText = inactive;
	}

	public final void addOption(TextRun option) {
		options.addElement(option);
	}

	public final void paint(Graphics g, int x, int y, boolean active) {
		TextRun label = active ? activeText : inactiveText;
		label.paint(g, x, y);
		if (options.size() > 0)
			((TextRun) options.elementAt(selectedIndex)).paint(g, x + label.width + 6, y);
	}
}
