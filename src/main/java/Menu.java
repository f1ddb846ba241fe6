/*
 * Keeps a menu's items as three parallel Vectors. step first moves the panel with its
 * SlideAnimation and marks it arrived and shown when the motion reports arrival. It then handles
 * input only when the subclass's isReady allows it. Keys come from the shared lastKey, which the
 * engine clears after every step, so each press acts once. Fire on id -2 pops the owner stack; any
 * other selectable item calls handleCommand and then pushes its submenu, if it has one.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A panel of items that slides in with its SlideAnimation and takes keys once it is ready: up and
 * down choose the item, left and right change an option item, fire runs the item.
 */
public abstract class Menu extends Label {

	/**
	 * addItem appends to all three Vectors, so index i of items, ids and submenus describes the
	 * same entry.
	 */
	public Vector         items    = new Vector();
	public Vector         ids      = new Vector();
	public Vector         submenus = new Vector();
	public SceneStack     owner;
	public MainMenuScreen listener;
	public int            selected;
	public int            paddingX;
	public int            paddingY;
	public int            panelWidth;
	public int            itemHeight;
	public int            offsetX;
	public int            offsetY;
	/** The panel's position in 1/1024 px. */
	public int            targetX;
	public int            targetY;
	public SlideAnimation motion;
	public boolean        arrived;
	public boolean        shown;

	public abstract void layout();

	public abstract boolean isReady();

	public final void addItem(MenuItem item, int id) {
		addItem(item, id, null);
	}

	public final void addItem(MenuItem item, int id, Menu submenu) {
		items.addElement(item);
		ids.addElement(new Integer(id));
		submenus.addElement(submenu);
	}

	public final void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public final void startMotion(SlideAnimation animation) {
		motion = animation;
		arrived = false;
	}

	public final void stopMotion() {
		motion = null;
	}

	/** Hidden until its next motion has arrived. */
	public void refresh() {
		shown = false;
	}

	public void onResume() {
		refresh();
		layout();
	}

	public final void step(int delta) {
		// Once move reports arrival, the motion is dropped, so later steps skip it.
		if (motion != null && motion.move(this, delta)) {
			stopMotion();
			arrived = true;
			shown = true;
		}
		if (!isReady())
			return;
		int key = instance.lastKey;
		// These are read before the key checks, so items must not be empty; elementAt throws on an
		// empty Vector.
		MenuItem item = (MenuItem) items.elementAt(selected);
		int id = ((Integer) ids.elementAt(selected)).intValue();
		if (key == Canvas.UP && selected > 0) {
			selected--;
		} else if (key == Canvas.DOWN && selected < items.size() - 1) {
			selected++;
		} else if ((key == Canvas.LEFT || key == Canvas.RIGHT) && item.options.size() > 0) {
			int count = item.options.size();
			// Adding count - 1 modulo count steps back by one: with 3 options at index 0, LEFT
			// gives 2 and RIGHT from 2 gives 0.
			item.selectedIndex = (item.selectedIndex + (key == Canvas.LEFT ? count - 1 : 1)) % count;
			listener.handleOption(id, item.selectedIndex);
		} else if (key == Canvas.FIRE && item.selectable) {
			// The back id pops the stack without notifying the listener.
			if (id == -2) {
				owner.pop();
				return;
			}
			// The listener sees the command before the submenu is pushed.
			listener.handleCommand(id);
			if (submenus.elementAt(selected) != null)
				owner.push((Menu) submenus.elementAt(selected));
		}
	}
}
