import javax.microedition.midlet.MIDlet;

/** Test helper: a MIDlet that starts nothing, so the tests make the Game and step it themselves. */
public final class TestMIDlet extends MIDlet {

	public static TestMIDlet started;

	protected void startApp() {
		started = this;
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
