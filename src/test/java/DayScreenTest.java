/*
 * Drives the day screen through Phone's key presses, checking the date shown, its images, the
 * holiday flag and the Persian conversion. Since 1/1/1389 is weekday 1, each weekday checked here
 * is the day of the year modulo 7.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DayScreenTest {

	private static Image image(String table, int index) throws Exception {
		return ((Image[]) Phone.field(CalendarModel.class, table))[index];
	}

	@Test
	public void showsTheDayWithItsGhamariAndMiladiDateAndEvents() throws Exception {
		// 30/5/1389 is Saturday 10/9 Ghamari and 21 August: one Shamsi, one Ghamari, one Miladi event.
		Phone.go(5, 30);
		// Saturday is week image 0, and August is Miladi month image 8.
		assertSame(image("weekImages", 0), CalendarCanvas.topIcon);
		assertSame(image("dayImages", 30), CalendarCanvas.centerIcon);
		assertSame(image("monthImages", 5), CalendarCanvas.topLeftIcon);
		assertSame(image("gdayImages", 10), CalendarCanvas.rightArrow);
		assertSame(image("gmonthImages", 9), CalendarCanvas.leftArrow);
		assertSame(image("mdayImages", 21), CalendarCanvas.rightButton);
		assertSame(image("mmonthImages", 8), CalendarCanvas.leftButton);
		assertEquals(3, CalendarModel.eventCount);
		assertFalse(CalendarCanvas.holiday);
		// Painted with the memo icon too.
		Main.memoState[154] = '1';
		Main.CScreen.paint(Image.createImage(240, 320).getGraphics());
		Main.memoState[154] = '0';

		// Today is 1/1, weekday 1; five presses of 6 reach 6/1, weekday 6, a Friday.
		Phone.calendar();
		assertTrue("holiday 1/1, a Sunday", CalendarCanvas.holiday);
		// 5/4 Ghamari, 21 March.
		assertSame(image("gdayImages", 5), CalendarCanvas.rightArrow);
		assertSame(image("mdayImages", 21), CalendarCanvas.rightButton);
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM6);
		assertTrue("Friday 6/1", CalendarCanvas.holiday);
		Phone.press(Canvas.KEY_NUM6);
		assertFalse(CalendarCanvas.holiday);
	}

	@Test
	public void stepsADayWithinTheYear() throws Exception {
		Phone.calendar();
		Phone.press(Canvas.KEY_NUM4);
		assertEquals("1/1", Phone.shown());
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM6, Canvas.KEY_NUM4);
		assertEquals("2/1", Phone.shown());
		assertEquals(2, Main.Tdate.weekday);

		// While held, -4 repeats forward steps; once released and settled, the day must stop
		// changing.
		Phone.access().keyPressed(-4);
		Phone.waitFor(() -> Main.Tdate.day > 4);
		Phone.access().keyReleased(-4);
		Phone.settle();
		Thread.sleep(300);
		String held = Phone.shown();
		Thread.sleep(300);
		assertEquals(held, Phone.shown());

		Phone.go(12, 29);
		// 29/12 is the last day of 1389, so neither 6 nor -4 moves past it.
		Phone.press(Canvas.KEY_NUM6, -4);
		assertEquals("29/12", Phone.shown());
	}

	@Test
	public void stepsToTheFirstDayOfAMonth() throws Exception {
		Phone.calendar();
		// Key 2 leaves 1/1 as it is; the longer run ends on 1/2, day 32, weekday 32 % 7 = 4.
		Phone.press(Canvas.KEY_NUM2);
		assertEquals("1/1", Phone.shown());
		Phone.press(Canvas.KEY_NUM6, Canvas.KEY_NUM8, -2, Canvas.KEY_NUM6, Canvas.KEY_NUM2);
		assertEquals("1/2", Phone.shown());
		assertEquals(32 % 7, Main.Tdate.weekday);
		for (int i = 0; i < 12; i++) {
			Phone.press(Canvas.KEY_NUM8);
		}
		assertEquals("1/12", Phone.shown());
		// 1/12 is day 6 * 31 + 5 * 30 + 1 = 337.
		assertEquals(337 % 7, Main.Tdate.weekday);
	}

	@Test
	public void rightSoftKeyGoesBackToToday() throws Exception {
		Phone.go(3, 5);
		Phone.press(-7);
		assertEquals("1/1", Phone.shown());
		assertEquals(0, Main.dayOffset);
	}

	@Test
	public void keyZeroThenADigitJumpsToDayThreeTimesIt() throws Exception {
		Phone.go(2, 10);
		// After key 0, digits jump to three times their value: 4 gives 12 and 9 gives 27. A second
		// 0 ends that, so 4 again steps back a day, from 27 to 26.
		Phone.press(Canvas.KEY_NUM0, Canvas.KEY_NUM4);
		assertEquals("12/2", Phone.shown());
		Phone.press(Canvas.KEY_NUM9);
		assertEquals("27/2", Phone.shown());
		Phone.press(Canvas.KEY_NUM0, Canvas.KEY_NUM4);
		assertEquals("26/2", Phone.shown());
	}

	@Test
	public void convertsDatesBeforeMarchAndStepsBackMoreThanAWeek() throws Exception {
		Phone.calendar();
		// 20 March 2013 is the 366th day of the leap year 1391.
		DateInfo last = Main.converter.toPersian(new DateInfo(20, 2, 2013, 4));
		assertEquals("30/12/1391", last.day + "/" + last.month + "/" + last.year);
		// 1 March 2011, a Tuesday, is 10/12/1389.
		DateInfo d = Main.converter.toPersian(new DateInfo(1, 2, 2011, 3));
		assertEquals("10/12/1389", d.day + "/" + d.month + "/" + d.year);
		// The Gregorian month passed in is 0-based, so 2 is March; 1 March 2011 is day 6 * 31 + 5
		// * 30 + 10 = 346.
		assertEquals(346, CalendarConverter.dayOfYear);
		Main.dayOffset = -11;
		// Eleven days before day 346 is day 335: months 1 to 10 fill 306 days, leaving 29/11, and
		// 335 % 7 = 6, Friday.
		Main.converter.shiftByDays(-11);
		assertEquals("29/11", Phone.shown());
		assertEquals("Friday", 6, Main.Tdate.weekday);
	}
}
