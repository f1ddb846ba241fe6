import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The phone's canvas: hands paint and keys to the engine and steps it about every 50 ms.
 */
public final class MainCanvas extends Canvas implements Runnable {

	public MainCanvas() {
		setFullScreenMode(true);
	}

	protected void paint(Graphics g) {
		if (GameCore.instance != null)
			((GameEngine) GameCore.instance).draw(g);
	}

	protected void keyPressed(int keyCode) {
		keyChanged(keyCode, true);
	}

	protected void keyReleased(int keyCode) {
		keyChanged(keyCode, false);
	}

	private void keyChanged(int keyCode, boolean down) {
		int action = keyCode == -6 || keyCode == -7 ? 0 : getGameAction(keyCode);
		((GameEngine) GameCore.instance).keyChanged(keyCode, action, down);
	}

	public void run() {
		GameEngine engine = (GameEngine) GameCore.instance;
		long last = System.currentTimeMillis();
		while (engine.midlet != null) {
			long now = System.currentTimeMillis();
			engine.step((int) (now - last));
			// Time spent loading a screen inside the step is not handed to the next frame.
			last = System.currentTimeMillis();
			repaint();
			serviceRepaints();
			try {
				Thread.sleep(Math.max(10, 50 - (System.currentTimeMillis() - now)));
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
