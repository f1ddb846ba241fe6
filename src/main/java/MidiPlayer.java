/*
 * Creates and drives MIDI players: createPlayer builds one per resource, and play and stop act on
 * the player that the cache holds under an id.
 */
import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MidiPlayer extends MediaCache {

	public final Object createPlayer(String resourceName) {
		// Returns null when the resource cannot be opened as MIDI; the error is printed.
		Player player = null;
		try {
			player = Manager.createPlayer(GameUtil.openResource(resourceName), "audio/midi");
		} catch (IOException|MediaException e) {
			e.printStackTrace();
		}
		return player;
	}

	public void stop() {
		Player player = (Player) get(current);
		try {
			// A MediaException while stopping is ignored.
			player.stop();
		} catch (MediaException e) {
		}
	}

	public final void play(int id, boolean loop) {
		Player player = (Player) get(id);
		// A loop count of -1 repeats forever, and 1 plays once.
		player.setLoopCount(loop ? -1 : 1);
		try {
			player.start();
		} catch (MediaException e) {
		}
	}

	public static void closePlayer(Object player) {
		((Player) player).close();
	}
}
