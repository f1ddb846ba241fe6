/*
 * Loads a table of named entries from a stream, each with an id, a count and a list of small
 * integer values, and can later drop all of it.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class StringTable extends GameCore {

	public Vector[]    entries;
	public int[]       itemIds;
	public int[]       itemCounts;
	public String[]    names;
	public int         cursor;
	public int         offset;
	public int         lastIndex;
	public int         entryCount;
	public int         selected;
	public int         pageSize;
	public FrameSet[]  frameSets;
	public int         totalCount;
	public int[]       indices   = null;

	public void release() {
		// load must have run first, since entries and names are walked directly.
		for (int eIdx = 0; eIdx < entries.length; eIdx++) {
			entries[eIdx].removeAllElements();
			entries[eIdx] = null;
		}
		entries = null;
		itemIds = null;
		itemCounts = null;
		for (int nIdx = 0; nIdx < names.length; nIdx++) {
			names[nIdx] = null;
		}
		names = null;
		indices = null;
	}

	public final void load(DataInputStream dataStream) throws IOException {
		// Layout: a 16-bit entry count, then per entry a zero-terminated name, a child count byte,
		// an item count byte, a 16-bit id and then that many child bytes.
		entryCount = dataStream.readShort();
		entries = new Vector[entryCount];
		names = new String[entryCount];
		itemIds = new int[entryCount];
		itemCounts = new int[entryCount];
		StringBuffer strBuf = new StringBuffer();
		for (int eIdx = 0; eIdx < entryCount; eIdx++) {
			char ch;
			strBuf.setLength(0);
			// names are stored zero-terminated
			while ((ch = (char) dataStream.read()) != 0)
				strBuf.append(ch);
			// Each byte becomes one char directly, so names can only hold single-byte characters.
			names[eIdx] = strBuf.toString();
			entries[eIdx] = new Vector();
			int childCount = dataStream.read();
			itemCounts[eIdx] = dataStream.read();
			itemIds[eIdx] = dataStream.readShort();
			for (int cIdx = 0; cIdx < childCount; cIdx++) {
				// Children are boxed as Integer because a Vector holds only objects.
				entries[eIdx].addElement(new Integer(dataStream.read()));
			}
		}
	}
}
