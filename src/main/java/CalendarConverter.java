/**
 * Converts a Gregorian date to a Persian one by day-of-year arithmetic and moves the selection
 * within that Persian year, passing each result to a CalendarModel through setDate. toPersian must
 * run first, because it sets the static year, start weekday and day of year that the other two
 * methods measure from. Days are numbered from 1 within the year, and month i covers
 * monthStarts[i-1]+1 through monthStarts[i]. toPersian and shiftByDays also store the zero-based
 * month in Main.monthOffset.
 */
public final class CalendarConverter {
	/**
	 * Days before each Gregorian month in a common year, indexed by a month from 0 to 11.
	 */
	private int[] commonMonthStarts = { 0, 31, 59, 90, 120, 151, 181, 212, 243,
			273, 304, 334 };
	/**
	 * Persian month starts: six months of 31 days, five of 30, then the last month up to 366, which
	 * holds 29 days in a common year and 30 in a leap one.
	 */
	int[] monthStarts = { 0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306,
			336, 366 };
	private static int year;
	private static int startWeekday;
	public static int dayOfYear;
	private static int yearLength;
	private CalendarModel model = new CalendarModel();

	public final DateInfo toPersian(final DateInfo gdate) {
		
		int persianMonth = 0;
		int persianDay = 24;
		DateInfo pdate = new DateInfo(0, 0, 0, gdate.weekday);
		startWeekday = gdate.weekday;
		year = gdate.year - 621;
		int factor = 0;
		yearLength = 365;
		if (gdate.year % 4 == 1) {
			yearLength = 366;
		}
		factor = gdate.day + commonMonthStarts[gdate.month] - 79;
		if (gdate.year % 4 == 0 & gdate.month > 1)
			factor++;
		// A date before the Persian new year wraps into the previous year: January 10 (month 0)
		// with yearLength 365 gives 10 + 0 - 79 = -69, then 365 - 69 = 296, which the loop turns
		// into month 10, day 20.
		if (factor <= 0) {
			year = year - 1;
			factor = yearLength + factor;
		}
		dayOfYear = factor;
		int i = 0;
		for (i = 0; i < 13; i++) {
			// dayOfYear must be at least 1, since 0 would match i = 0 and read monthStarts[-1].
			if (dayOfYear <= monthStarts[i]) {
				persianDay = dayOfYear - monthStarts[i - 1];
				persianMonth = i;
				i = 13;
			}
		}

		pdate.year = year;
		pdate.month = persianMonth;
		pdate.day = persianDay;
		Main.monthOffset = persianMonth - 1;
		model.setDate(pdate);
		return (pdate);

	}

	public final void selectDayOfYear(final int selected) {
		int persianDay = 0;
		int i = 0, persianMonth = 0, startwd = 0, ps = 0;
		// Finds the selected day's weekday from the stored start weekday: with dayOfYear 10 and
		// startWeekday 2, ps is 3 - 2 = 1, and day 32 gives (32 - 1) % 7 = 3, which is 2 plus 22
		// days.
		ps = dayOfYear % 7;
		ps = (ps - startWeekday);
		startwd = (selected - ps) % 7;
	
		if (startwd < 0)
			startwd = startwd + 7;
		
		for (i = 0; i < 13; i++) {
			if (selected <= monthStarts[i]) {
				persianDay = selected - monthStarts[i - 1];
				persianMonth = i;
				i = 13;
			}
		}
		final DateInfo pdate = new DateInfo(persianDay, persianMonth, year, startwd);
		model.setDate(pdate);
	}

	
	public final void shiftByDays(final int days) {
		int factor = 0;
		int i = 0, persianMonth = 0, persianDay = 0, startwd = 0, ps = 0;
		// days counts from the converted day, not from the current selection, so callers pass the
		// whole accumulated offset.
		factor = dayOfYear + days;
		// The day is clamped to 1..365 before the weekday and month lookup.
		if (factor < 1)
			factor = 1;
		if (factor > Main.number_of_days)
			factor = Main.number_of_days;

		if (factor - dayOfYear < 0) {
			// Weekday moves back by the distance mod 7: start 2 and a shift of -10 give 2 - 3 = -1,
			// then 6.
			ps = Math.abs(factor - dayOfYear) % 7;
			startwd = (startWeekday - ps);
			if (startwd < 0)
				startwd = startwd + 7;
		} else {
			// Forward shift: a start weekday of 5 and a distance of 4 give (4 + 5) % 7 = 2.
			startwd = ((factor - dayOfYear) % 7 + startWeekday) % 7;
		}

		DateInfo pdate = new DateInfo(0, 0, 0, startwd);

		for (i = 0; i < 13; i++) {
			if (factor <= monthStarts[i]) {
				persianDay = factor - monthStarts[i - 1];
				persianMonth = i;
				i = 13;
			}
		}
		pdate.year = year;
		pdate.month = persianMonth;
		pdate.day = persianDay;
		Main.monthOffset = persianMonth - 1;
		model.setDate(pdate);

	}
}
