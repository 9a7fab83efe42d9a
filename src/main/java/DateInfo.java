/**
 * A date and its weekday (0 is Saturday). Main.Gdate holds a 0-based Gregorian month; the Persian
 * dates that CalendarConverter gives hold months 1 to 12.
 */
public final class DateInfo {
	int day;
	int month;
	int year;
	int weekday;

	public DateInfo(final int day, final int month, final int year, final int weekday) {
		this.day = day;
		this.month = month;
		this.year = year;
		this.weekday = weekday;
	}
}
