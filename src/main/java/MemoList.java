/*
 * Builds the memo list screen from the memo flag bytes. Each byte equal to '1' at index i adds one
 * entry, labelled with a day and month derived from i through the Persian month table. The flags
 * are counted first to size the entries array, and then the entries and list items are filled in
 * the same order, so entry m matches list item m.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MemoList {
	private List list;
	private Image icon;
	MemoEntry[] entries;
	MemoEntry current;
	private String s;
	private int[] monthStarts = { 0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336,
			366 };

	public MemoList() {

		try {
			icon = Image.createImage("/memo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final List buildList(byte b[]) {
		if (list != null) {
			list.deleteAll();
		}
		if (list != null) {
			list.removeCommand(List.SELECT_COMMAND);
		}

		int n = 0;
		list = new List("Memos", List.IMPLICIT);
		for (int j = 0; j < b.length; j++) {
			if (b[j] == '1') {
				n++;
			}
		}
		entries = new MemoEntry[n];

		int m = 0;
		for (int i = 0; i < b.length; i++) {
			if (b[i] == '1') {
				entries[m] = new MemoEntry(m, i);
				current = getDate(i);
				// The year in the label is always 1389, the calendar's year.
				s = String.valueOf(current.day) + "/"
						+ String.valueOf(current.month) + "/1389";
				list.append(s, icon);
				m++;
			}
		}
		return (list);

	}

	private MemoEntry getDate(final int dayOfYear) {
		int m = 0;
		// Stops at the first month start not below the day; day 40 stops at m = 2 and gives d = 40
		// - 31 = 9, and the day must be at least 1.
		for (; dayOfYear > monthStarts[m]; m++)
			;
		int d = dayOfYear - monthStarts[m - 1];
		return new MemoEntry(m, d);
	}
}
