/**
 * A tween over waypoints. setPosition and moveTo add waypoints; a move goes from waypoint step to
 * the next one (mode 0 back to the previous one) in the ms given for the waypoint it reaches. A
 * waypoint may hold the tween for some ms and then set a new mode, which moves it on; otherwise
 * the move has ended there.
 */
public final class ShakeEffect extends GameCore {

	public int   x;
	public int   y;
	public int   resultX;
	public int   resultY;
	public int   mode;
	public int   step;
	public int   time;
	public boolean ended;
	public int   count;
	public int[] pointX = new int[4];
	public int[] pointY = new int[4];
	public int[] duration = new int[4];
	public int[] hold = new int[4];
	public int[] next = new int[4];

	public final void reset() {
		count = 0;
		step = 0;
		time = 0;
		ended = false;
	}

	/** Adds a waypoint and puts the tween there. */
	public final void setPosition(int px, int py) {
		moveTo(px, py, 0);
		place(px << 10, py << 10);
	}

	public final void moveTo(int px, int py, int ms) {
		moveTo(px, py, ms, 0, -1);
	}

	/** Reached in ms, then held for holdMs, after which the mode becomes nextMode. */
	public final void moveTo(int px, int py, int ms, int holdMs, int nextMode) {
		pointX[count] = px;
		pointY[count] = py;
		duration[count] = ms;
		hold[count] = holdMs;
		next[count] = nextMode;
		count++;
	}

	/** A move that ends delay ms after it arrives. */
	public final void swingTo(int px, int py, int ms, int delay) {
		moveTo(px, py, ms, delay, -1);
	}

	/** From the current offset to (dx, dy) in ms. */
	public final void start(int dx, int dy, int ms) {
		int px = x;
		int py = y;
		reset();
		setPosition(px, py);
		moveTo(dx, dy, ms);
		mode = 1;
	}

	public final void setStep(int n) {
		step = n;
		time = 0;
		ended = false;
		place(pointX[n] << 10, pointY[n] << 10);
	}

	public final void setMode(int m) {
		mode = m;
		ended = false;
	}

	/** True once the move has ended, from the frame after it arrives, for as long as it stays ended. */
	public final boolean advance(int delta) {
		int to = mode == 0 ? step - 1 : step + 1;
		if (ended || to < 0 || to >= count)
			return true;
		time += delta;
		int ms = duration[to];
		if (time < ms) {
			place(lerp(pointX[step], pointX[to], ms), lerp(pointY[step], pointY[to], ms));
			return false;
		}
		place(pointX[to] << 10, pointY[to] << 10);
		if (time < ms + hold[to])
			return false;
		// The frame that arrives still counts as moving; the next one reports the end.
		step = to;
		time = 0;
		if (next[to] < 0)
			ended = true;
		else
			mode = next[to];
		return false;
	}

	private int lerp(int from, int to, int ms) {
		return (from << 10) + (int) ((long) (to - from << 10) * time / ms);
	}

	private void place(int fx, int fy) {
		resultX = fx;
		resultY = fy;
		x = fx >> 10;
		y = fy >> 10;
	}
}
