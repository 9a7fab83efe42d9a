/**
 * Holds the bytes of one memo record as readRecord returns them; data is null when the record is
 * empty.
 */
public final class MemoRecord {
	byte[] data;

	public MemoRecord(final int id, final byte[] data) {
		this.data = data;
	}

}
