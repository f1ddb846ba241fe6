/*
 * Keeps three rows of five score entries and stores them in the record store under "highscore".
 * addScore inserts a new score into one row in ranked order and saves at once. load writes the
 * default table when nothing has been stored yet.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class HighScoreTable {

	public ScoreRecord[][] scores = new ScoreRecord[3][5];

	public HighScoreTable() {
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 5; col++)
				scores[row][col] = new ScoreRecord();
		}
	}

	public final void load() {
		RecordStorage store = new RecordStorage();
		DataInputStream in = store.openInput("highscore");

		// A missing store is seeded with the empty entries so later loads find it.
		if (in == null) {
			save();
			return;
		}

		try {
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 5; col++)
					scores[row][col].readFrom(in);
			}
		} catch (Exception e) {
			// A read failure is printed, and the entries not yet read keep their current values.
			e.printStackTrace();
		}
		store.close();
	}

	public final void save() {
		RecordStorage store = new RecordStorage();
		DataOutputStream out = store.openOutput("highscore");
		try {
			for (int row = 0; row < 3; row++) {
				for (int col = 0; col < 5; col++)
					scores[row][col].writeTo(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		store.close();
	}

	public final boolean addScore(String name, int score, int slot) {
		// Slot 0 holds the new score and slots 1 to 5 the row's current scores.
		int[] candidates = new int[6];
		candidates[0] = score;
		for (int i = 0; i < 5; i++)
			candidates[i + 1] = scores[slot][i].score;

		int[] order = GameUtil.rank(candidates);
		int insertPos = -1;
		// insertPos is where index 0, the new score, appears among the first five ranks; if it
		// ranks sixth, nothing changes.
		for (int i = 0; i < 5; i++) {
			if (order[i] == 0)
				insertPos = i;
		}

		if (insertPos == -1)
			return false;

		// Entries from insertPos onward shift down one place, and the last entry falls off.
		for (int i = 4; i > insertPos; i--)
			scores[slot][i].copyFrom(scores[slot][i - 1]);

		scores[slot][insertPos].name = name;
		scores[slot][insertPos].score = score;
		save();
		return true;
	}
}
