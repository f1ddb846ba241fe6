/*
 * Holds one score-table entry, stored as a UTF name then an int score, so readFrom must read in
 * writeTo's order; a new record starts with a placeholder name and zero.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ScoreRecord {
	public int score;
	public String name;

	public ScoreRecord() {
		reset();
	}
	
	public final void copyFrom(ScoreRecord other) {
		name = other.name;
		score = other.score;
	}

	public final void readFrom(DataInputStream stream) throws IOException {
		name = stream.readUTF();
		score = stream.readInt();
	}
	
	private void reset() {
		name = "-------";
		score = 0;
	}

	public final void writeTo(DataOutputStream stream) throws IOException {
		stream.writeUTF(name);
		stream.writeInt(score);
	}
}
