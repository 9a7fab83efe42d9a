/*
 * Checks the screens reached from the calendar. The help and under-construction canvases return to
 * it on any key, the month grid picks a day and fills its cells, and the database form reports on
 * the store and deletes the memos by rebuilding it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class ScreensTest {

	private static void anyKeyShowsTheCalendar(Canvas screen) throws Exception {
		Phone.calendar();
		Main.display.setCurrent(screen);
		Phone.waitFor(() -> Main.display.getCurrent() == screen);
		Phone.press(Canvas.KEY_NUM3);
		assertSame(Main.CScreen, Main.display.getCurrent());
	}

	@Test
	public void helpScreenLeadsToTheCalendar() throws Exception {
		anyKeyShowsTheCalendar(Main.ins.get_helpScreen());
	}

	@Test
	public void underConstructionScreenLeadsToTheCalendar() throws Exception {
		anyKeyShowsTheCalendar(Main.ins.get_UnderConstroction());
	}

	@Test
	public void monthGridPicksADay() throws Exception {
		Phone.go(1, 31);
		Phone.press(Canvas.KEY_POUND);
		assertSame(Main.ins.monthGrid, Main.display.getCurrent());
		// Months by the soft keys, days across a month's end, weeks; then 5 picks 8/2.
		Phone.press(-7, -7, -6, Canvas.KEY_NUM4, Canvas.KEY_NUM6, Canvas.KEY_NUM8, -2, -1, -4, -3,
				Canvas.KEY_NUM5);
		assertSame(Main.CScreen, Main.display.getCurrent());
		assertEquals("8/2", Phone.shown());
		// 8/2 is day 31 + 8 = 39 of the year, so its weekday is 39 % 7 = 4.
		assertEquals(39 % 7, Main.Tdate.weekday);

		// Leaving the grid with # after -7 changes its month keeps the day shown at 8/2.
		Phone.press(Canvas.KEY_POUND, -7, Canvas.KEY_POUND);
		assertSame(Main.CScreen, Main.display.getCurrent());
		assertEquals("8/2", Phone.shown());
	}

	@Test
	public void gridCellsFollowTheWeekdaysAndHolidays() throws Exception {
		Phone.calendar();
		CalendarCanvas2 grid = new CalendarCanvas2();
		for (int month = 1; month <= 12; month++) {
			grid.setDate(month, 2);
			byte[] week = ((byte[][]) Phone.field(grid, "grid"))[0];
			int column = 0;
			// Row 0 opens with zeros for the cells before day 1.
			while (week[column] == 0) {
				column++;
			}
			// The first day's column is its weekday on the calendar screen.
			assertEquals("month " + month, Main.Tdate.weekday, column);
			Phone.press(Canvas.KEY_NUM8);
		}
		// Month 2 starts on column 4: 1/2 ordinary, 2/2 selected, 3/2 a Friday, 27/2 a holiday.
		grid.setDate(2, 2);
		byte[][] cells = (byte[][]) Phone.field(grid, "grid");
		// Cell codes seen here: 1 an ordinary day, 2 a Friday or holiday, 3 the selected day.
		assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 3, 2}, cells[0]);
		// Row 4 starts at 25/2, so column 2 is 27/2; the 31 days end in row 4, leaving row 5
		// empty.
		assertEquals(2, cells[4][2]);
		assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0}, cells[5]);
		grid.setDate(2, 3);
		// Selecting 3/2, a Friday, gives its cell code 4 instead of 3.
		assertEquals(4, ((byte[][]) Phone.field(grid, "grid"))[0][6]);
		// Painted with memo cells too.
		Main.memoState[32] = '1';
		Main.memoState[34] = '1';
		grid.paint(Image.createImage(240, 320).getGraphics());
	}

	@Test
	public void databaseFormShowsTheStoreAndDeletesTheMemos() throws Exception {
		Phone.go(1, 2);
		Phone.saveMemo("x");
		Phone.press(Canvas.KEY_NUM1);
		assertSame(Main.errorForm, Main.display.getCurrent());
		Phone.command((Command) Phone.field(Main.ins, "infoCommand"));
		Phone.command((Command) Phone.field(Main.ins, "infoCommand"));
		Form form = Main.errorForm;
		// After the info command, the form holds three items: the record count, the size and the
		// free space.
		assertEquals(3, form.size());
		// 366 day records plus record 367, which holds the memo flags.
		assertEquals("Records : 367\n", ((StringItem) form.get(0)).getText());
		assertTrue(((StringItem) form.get(1)).getText().matches("Record Size : [1-9][0-9]*\n"));
		assertTrue(((StringItem) form.get(2)).getText().matches("Record Free : [1-9][0-9]*\n"));
		Phone.command((Command) Phone.field(Main.ins, "backCommand"));
		assertSame(Main.CScreen, Main.display.getCurrent());

		Phone.press(Canvas.KEY_NUM1);
		Phone.command((Command) Phone.field(Main.ins, "deleteCommand"));
		// Delete rebuilds the store behind SetupCanvas, then returns to the calendar with day 2's
		// flag and record cleared.
		assertTrue(Main.ins.currentCanvas instanceof SetupCanvas);
		Phone.waitFor(() -> Main.display.getCurrent() == Main.CScreen);
		assertEquals('0', Main.memoState[2]);
		assertEquals('0', Phone.record(367)[2]);
		assertNull(Phone.record(2));
	}
}
