import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class MidiPlayer extends MediaCache {

	public final Object createPlayer(String resourceName) {
		InputStream stream;
		Player      player = null;
		try {
			stream = GameUtil.openResource(resourceName);
			player = Manager.createPlayer(stream, "audio/midi");
		} catch (IOException|MediaException e) {
			e.printStackTrace();
		}
		// Returns null when the resource or the player cannot be created.
		return player;
	}

	public void stop() {
		Player player = (Player) get(current);
		try {
			player.stop();
		} catch (MediaException e) {
		}
	}

	public final void play(int id, boolean loop) {
		Player player;
		(player = (Player) get(id)).setLoopCount(loop ? -1 : 1);
		try {
			player.start();
		} catch (MediaException e) {
		}
	}

	public static void closePlayer(Object player) {
		Player p = (Player) player;
		p.close();
	}
}
