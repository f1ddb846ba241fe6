/**
 * Plain holder for a byte array, a type byte and a count byte.
 */
public final class DataRecord {

	public byte[] data;
	public byte   type;
	public byte   count;
}
