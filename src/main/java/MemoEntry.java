/**
 * A pair of numbers from MemoList: a memo's list index and day of the year in its entries, or a
 * month and a day from getDate.
 */
public final class MemoEntry {
	int month;
	int day;

	public MemoEntry(final int month, final int day) {
		this.month = month;
		this.day = day;
	}
}
