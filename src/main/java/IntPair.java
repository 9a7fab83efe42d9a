/**
 * Pairs two ints; CalendarModel puts the day in row and the month in column.
 */
public final class IntPair{
public IntPair(int x, int y)
	{
		row=x;
		column=y;
	}

	int row;
int column;
}
