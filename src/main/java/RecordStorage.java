/*
 * Saves and loads a single byte record, record id 1. openInput copies the whole record into memory
 * and closes the store at once. openOutput buffers writes in memory under the store name. close
 * opens the store, creating it if needed, adds or overwrites record 1, and then drops the buffer.
 * name and bytes are shared, so one output is open at a time.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The one record of a record store, read through openInput or written through openOutput, whose
 * bytes close() stores.
 */
public final class RecordStorage {

	public String                name;
	public ByteArrayOutputStream bytes;

	/** null when the store holds no record. */
	public final DataInputStream openInput(String storeName) {
		try {
			RecordStore store = RecordStore.openRecordStore(storeName, false);
			// In a record store the first added record gets id 1, and that is the record close
			// writes.
			byte[] record = store.getNumRecords() > 0 ? store.getRecord(1) : null;
			store.closeRecordStore();
			return record == null ? null : new DataInputStream(new ByteArrayInputStream(record));
		} catch (Exception e) {
			// Any failure, including a store that does not exist (it is opened without creating
			// it), gives null, the same as an empty store.
			return null;
		}
	}

	public final DataOutputStream openOutput(String storeName) {
		name = storeName;
		bytes = new ByteArrayOutputStream();
		return new DataOutputStream(bytes);
	}

	public final void close() {
		if (bytes == null)
			return;
		try {
			RecordStore store = RecordStore.openRecordStore(name, true);
			byte[] data = bytes.toByteArray();
			if (store.getNumRecords() == 0)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The buffer is dropped even after a failed write, so a second close does nothing.
		bytes = null;
	}
}
