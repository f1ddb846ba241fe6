/**
 * Moves a menu panel to (x, y) at speed, in 1/1024 px per ms.
 */
public final class SlideAnimation extends GameCore {

	public int x;
	public int y;
	public int speed;

	public SlideAnimation(int px, int py, int pxPerMs) {
		x = px;
		y = py;
		speed = pxPerMs;
	}

	/** Moves the menu's targetX/targetY toward (x, y); true once it is there. */
	public final boolean move(Menu menu, int delta) {
		menu.targetX = toward(menu.targetX, x << 10, speed * delta);
		menu.targetY = toward(menu.targetY, y << 10, speed * delta);
		menu.offsetX = menu.targetX >> 10;
		menu.offsetY = menu.targetY >> 10;
		return menu.targetX == x << 10 && menu.targetY == y << 10;
	}

	private static int toward(int from, int to, int step) {
		if (from < to)
			return Math.min(from + step, to);
		return Math.max(from - step, to);
	}
}
