import java.util.Hashtable;

/**
 * Keeps one player a track, made on first use; track 0 is the menu's, 1 the round's.
 */
public abstract class MediaCache {

	public Hashtable players = new Hashtable();
	public int       current;

	public abstract Object createPlayer(String resourceName);

	public abstract void play(int id, boolean loop);

	public abstract void stop();

	public final Object get(int id) {
		Integer key = new Integer(id);
		Object player = players.get(key);
		if (player == null) {
			player = createPlayer("music" + id + ".mid");
			if (player != null)
				players.put(key, player);
		}
		return player;
	}

	/** Plays track id over and over, only while the sound is on. */
	public final void playTrack(int id) {
		if (!((GameEngine) GameCore.instance).soundOn)
			return;
		stop();
		current = id;
		play(id, true);
	}
}
