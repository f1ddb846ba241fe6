/**
 * Counts a duration down in the ms that tick hands it.
 */
public final class CountdownTimer extends GameCore {

	public boolean running;
	public int     duration;
	public int     remaining;

	public final void setDuration(int ms) {
		duration = ms;
		stop();
	}

	/** True once the time has run out. */
	public final boolean tick(int delta) {
		if (running) {
			remaining -= delta;
			if (remaining <= 0) {
				remaining = 0;
				running = false;
			}
		}
		return !running;
	}

	public final boolean isExpired() {
		return !running;
	}

	/** Starts again from the full duration. */
	public final void stop() {
		remaining = duration;
		running = true;
	}

	/**
	 * With left true, the ms left divided by unit (1000 gives seconds); otherwise the time run so
	 * far as a part of unit (0x400 gives 0 to 1024).
	 */
	public final int progress(int unit, boolean left) {
		if (left)
			return remaining / unit;
		return (int) ((long) (duration - remaining) * unit / duration);
	}
}
