/*
 * Turns a DateInfo into what the calendar screen shows. setDate first writes icons and the holiday
 * flag into CalendarCanvas statics. It then derives the matching Ghamari and Miladi day and month
 * by walking fixed month-length tables from the viewed day of year. Finally it fills
 * CalendarCanvas.markers with event images in the order Persian, Ghamari, Miladi. The image arrays
 * it reads are static and are filled only by loadImages, so loadImages must run before setDate.
 * Each event table packs a day and an image count into one number.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class CalendarModel {

	private IntPair ghamariDate = null;
	private IntPair miladiDate = null;

	/**
	 * The day and month image arrays are indexed from 1, and slot 0 stays empty; weekImages is
	 * indexed by weekday 0 to 6.
	 */
	private static Image[] weekImages = new Image[7];
	private static Image[] dayImages = new Image[32];
	public static Image[] smallDayImages = new Image[32];

	private static Image[] gdayImages = new Image[31];
	private static Image[] mdayImages = new Image[31+1];

	private static Image[] monthImages = new Image[12+1];
	private static Image[] gmonthImages = new Image[12+1];
	private static Image[] mmonthImages = new Image[12+1];

	/**
	 * Number of marker slots filled for the current date; the Ghamari and Miladi loaders add
	 * nothing once it reaches 4.
	 */
	public static int eventCount=0;
	private static int persianEventCount=0;
	private static int ghamariEventCount=0;
	private static int miladiEventCount=0;
	
	/**
	 * Row 0 gives the month number and row 1 how many of that month's days fall in the covered
	 * year, in order. The first and last entries are partial months, and the lengths add up to
	 * 365.
	 */
	private int[][] ghamariMonthLengths = {
	{4  , 5  ,6  , 7  , 8  , 9  ,10 , 11 ,12 ,1  ,2  ,3 ,4},
	{26 , 29 ,30 , 29 , 30 , 29 ,29, 30 ,29 ,30 ,30 ,29,15}
	};

	/**
	 * Same layout for the Miladi year: 11 days of month 3 come first, then whole months, then 20
	 * days of month 3 again, 365 in total.
	 */
	private int[][] gregMonthLengths = {
	{3  , 4  ,5  , 6  , 7  , 8  ,9 , 10 ,11 ,12,1  ,2 ,3},
	{11 , 30 ,31 , 30 , 31 , 31 ,30, 31 ,30 ,31 ,31 ,28,20}
	};
	
	/**
	 * Indexed by Persian month. Each value is the day times 10 plus the number of event images for
	 * that day, so 122 means day 12 with 2 images.
	 */
	private int[][] persianEvents = {
		/*MONTH 0*/ new int [] {/*NO DATA*/},
		/*MONTH 1*/ new int [] {11,21,31,41,121,131,201,251,291},
		/*MONTH 2*/ new int [] {11,21,31,51,91,101,122,171,241,251,271,281},
		/*MONTH 3*/ new int [] {12,31,141,151,251,271,291,311},
		/*MONTH 4*/ new int [] {11,72,82,101,122,141,161,251},
		/*MONTH 5*/ new int [] {91,141,171,282,301},
		/*MONTH 6*/ new int [] {12,31,41,52,101,111,132,171,211,272,301,311},
		/*MONTH 7*/ new int [] {71,81,133,141,201,261,291},
		/*MONTH 8*/ new int [] {11,81,131,141,181,241},
		/*MONTH 9*/ new int [] {71,131,161,251,261,301},
		/*MONTH 10*/new int [] {51,141,151,201,261},
		/*MONTH 11*/new int [] {122,191,221},
		/*MONTH 12*/new int [] {53,141,151,251,291}};
	
	
private int[][] ghamariEvents = {
	/*MONTH 0*/ new int [] {/*NO DATA*/},
	/*MONTH 1*/ new int [] {91,101,121,182},
	/*MONTH 2*/ new int [] {31,71,201,282,301},
	/*MONTH 3*/ new int [] {81,123,172},
	/*MONTH 4*/ new int [] {81,101},
	/*MONTH 5*/ new int [] {52,132},
	/*MONTH 6*/ new int [] {31,202},
	/*MONTH 7*/ new int [] {11,31,101,131,151,251,271},
	/*MONTH 8*/ new int [] {32,42,51,112,152},
	/*MONTH 9*/ new int [] {101,151,181,191,201,211,221},
	/*MONTH 10*/new int [] {11,251},
	/*MONTH 11*/new int [] {12,111,301},
	/*MONTH 12*/new int [] {11,71,91,101,151,181}};
	
	private int[][] miladiEvents = {
	/*MONTH 0*/ new int [] {/*NO DATA*/},
	/*MONTH 1*/ new int [] {/*NO DATA*/},
	/*MONTH 2*/ new int [] {/*NO DATA*/},
	/*MONTH 3*/ new int [] {221,231},
	/*MONTH 4*/ new int [] {71},
	/*MONTH 5*/ new int [] {11,82,181,311},
	/*MONTH 6*/ new int [] {51,101,171,261},
	/*MONTH 7*/ new int [] {/*NO DATA*/},
	/*MONTH 8*/ new int [] {11,211},
	/*MONTH 9*/ new int [] {271,302},
	/*MONTH 10*/new int [] {11,81,91,141,151,161},
	/*MONTH 11*/new int [] {/*NO DATA*/},
	/*MONTH 12*/new int [] {11,31,71}};
	
	//Holidays per month, checked besides Fridays
	public static int[][] holidayDays = { 
		/*MONTH 0*/ new int [] {/*NO DATA*/},
		/*MONTH 1*/ new int [] {1,2,3,4,12,13},
		/*MONTH 2*/ new int [] {27},
		/*MONTH 3*/ new int [] {14,15},
		/*MONTH 4*/ new int [] {5,19},
		/*MONTH 5*/ new int [] {5},
		/*MONTH 6*/ new int [] {10,19},
		/*MONTH 7*/ new int [] {12},
		/*MONTH 8*/ new int [] {26},
		/*MONTH 9*/ new int [] {4,24,25},
		/*MONTH 10*/new int [] {/*NO DATA*/},
		/*MONTH 11*/new int [] {5,13,22},
		/*MONTH 12*/new int [] {2,29}};
	
	public CalendarModel()
	{
		// Built but never used
		int[][] eventTable = {
			new int [] {},
			new int [] {11,22,32,41,121,131,151,171,181,201,251,291},
			new int [] {11,21,31,51,91,103,111,122,171,183,241,251,271,282},
			new int [] {12,31,71,101,141,152,201,242,251,272,291,311},
			new int [] {31,52,72,82,101,123,141,151,161,171,251,271,291},
			new int [] {42,52,71,92,111,141,152,162,172,232,272,282,301,311},
			new int [] {12,31,41,52,101,111,132,171,212,261,272,291,302,312},
			new int [] {11,21,52,61,71,81,91,102,133,141,171,181,201,231,241,251,261,291},
			new int [] {11,41,81,101,131,181,201,241},
			new int [] {71,81,111,132,162,181,191,241,251,261,271},
			new int [] {41,51,121,141,151,171,181,202,263},
			new int [] {111,122,151,191,221,281},
			new int [] {53,62,81,141,151,161,203,252,291}};
	}

	/**
	 * Loads every icon from the JAR and leaves a slot null when its resource fails to load. It
	 * reports 50 progress steps to the splash screen: 7 weekdays, 31 days and 12 months.
	 */
	public static void loadImages() {
		try {
			Image.createImage("/empty.gif");
		} catch (IOException e) {}

		int progress = 0;
		
		for(int i=0; i<7; i++)
		{
			try 
			{
				weekImages[i] = Image.createImage("/week/"+Integer.toString(i)+".gif");
			} catch (IOException e)	{}
			progress++;
			SplashCanvas.setProgress(progress);
		}
		
		// Both images share one try, so if the mday image fails, the gday image for that number is
		// not loaded either.
		for(int i=1; i<31; i++)
		{
			try 
			{
				mdayImages[i] = Image.createImage("/mday/"+Integer.toString(i)+".png");
				gdayImages[i] = Image.createImage("/gday/"+Integer.toString(i)+".png");
			} 
			catch (IOException e)	{}
		}

		try 
		{
			mdayImages[31] = Image.createImage("/mday/31.png");
		} catch (IOException e)	{}
		
		for(int i=1; i<32; i++)
		{
			try 
			{
				dayImages[i] = Image.createImage("/day/m"+Integer.toString(i)+".gif");
				smallDayImages[i] = Image.createImage("/smallD/"+String.valueOf(i)+".gif");

			} catch (IOException e)	{}
			progress++;
			SplashCanvas.setProgress(progress);
		}
			
		for(int i=1; i<13; i++)
		{
			try 
			{
				mmonthImages[i] = Image.createImage("/mmonth/"+Integer.toString(i)+".png");
				gmonthImages[i] = Image.createImage("/gmonth/"+Integer.toString(i)+".png");
			} 

			catch (IOException e)	{}
		}
		
		for(int i=1; i<13; i++)
		{
			try 
			{
				monthImages[i] = Image.createImage("/month/m"+Integer.toString(i)+".gif");
			} catch (IOException e)	{}
			progress++;
			SplashCanvas.setProgress(progress);
		}
	}

	/**
	 * Stores the date as Main.Tdate and indexes the image arrays with it, so weekday must be 0 to
	 * 6 and day and month must be valid indices.
	 */
	public final void setDate(DateInfo date) 
	{
		Main.Tdate = date;
		
		CalendarCanvas.topIcon = weekImages[date.weekday];
		CalendarCanvas.centerIcon = dayImages[date.day];
		CalendarCanvas.topLeftIcon = monthImages[date.month];
		
		//Fridays are holidays
		if(date.weekday==6)
			CalendarCanvas.holiday=true;
		else
			CalendarCanvas.holiday=false;
		
		//Is the day in our list of holidays?
		if(!CalendarCanvas.holiday)
		{
			int d = date.day;
			int m = date.month;
			boolean isHoliday = false;
			// A Friday skips this lookup; any other day is a holiday only if it appears in
			// holidayDays for its month. Setting i to 100 ends the loop at the first match.
			for(int i=0; i<holidayDays[m].length; i++)
			{
				if(d == holidayDays[m][i])
				{
					isHoliday = true;
					i=100;
				}
			}
			CalendarCanvas.holiday = isHoliday;
		}

		//Ghamari date
		int daysLeft = Main.dayOffset + CalendarConverter.dayOfYear;
		
		// daysLeft counts from 1 on the first day of the covered year. If it runs past the 365
		// days in the table, no entry matches and month stays 1.
		int month = 1;
		int day = 1;

		// Subtracts month lengths until the count drops below 1; day keeps the count from before
		// that subtraction, which is the day inside the month. Example: count 30 gives 30-26=4,
		// then 4-29<1, so day 4 of month 5. Setting i to 20 stops the loop.
		for(int i=0; i<ghamariMonthLengths[1].length; i++)
		{
			day = daysLeft;
			daysLeft -= ghamariMonthLengths[1][i];
			if(daysLeft < 1)
			{
				// The first entry begins at day 5 of its month, so count 10 becomes day 14 of
				// month 4.
				if(i==0)
					day += 4;

				daysLeft = day;
				month = ghamariMonthLengths[0][i];
				i=20;
			}
		}
		
		// ghamariDate holds this Ghamari day as row and month as column.
		ghamariDate = new IntPair(day,month);
		
		//Miladi date
		daysLeft = Main.dayOffset + CalendarConverter.dayOfYear;
		
		month = 1;
		day = 1;
		
		for(int i=0; i<gregMonthLengths[1].length; i++)
		{
			day = daysLeft;
			daysLeft -= gregMonthLengths[1][i];
			if(daysLeft < 1)
			{
				// Day 1 of the covered year maps to day 21 of month 3 here.
				if(i==0)
					day += 20;

				daysLeft = day;
				month = gregMonthLengths[0][i];
				i=20;
			}
		}
	
		// miladiDate holds this Miladi day and month.
		miladiDate = new IntPair(day,month);
		
		//Calculate persian Events in this day
		eventCount=0;
		int m = date.month;
		int day2 = date.day;
		persianEventCount=0;
		// Only the first entry whose day matches is used. Its last digit says how many images,
		// named m,d,k.gif with k from 1, are loaded into markers from slot 0; the Persian counts
		// in the table are at most 3.
		for(int i=0; i<persianEvents[m].length; i++)
		{
			if(persianEvents[m][i]/10==day2)
			{
				persianEventCount = persianEvents[m][i]%10;
				i=100;
			}
		}
		for(int i=0; i<persianEventCount;i++)
		{
			try {
				CalendarCanvas.markers[i]= Image.createImage("/events/shamsi/"+Integer.toString(m)+"/"+Integer.toString(m)+","+Integer.toString(day2)+","+Integer.toString(i+1)+".gif");
			} catch (IOException e) {
				System.out.println("Error : "+"/events/shamsi/"+Integer.toString(m)+","+Integer.toString(day2)+","+Integer.toString(i+1)+".gif");
				}
		}
		eventCount = persianEventCount;
		
		// IntPair holds the day in row and the month in column. Ghamari markers are appended after
		// the Persian ones and Miladi markers after those, so when there are more than four in
		// total, the Miladi ones are dropped first.
		loadGhamariEvents(ghamariDate.column, ghamariDate.row);
		loadMiladiEvents(miladiDate.column, miladiDate.row);
		
		//Load arrow images
		CalendarCanvas.rightArrow = gdayImages[ghamariDate.row];
		// Ghamari month lengths never exceed 30, so the derived day stays within the gday images
		// loaded for 1 to 30.
		CalendarCanvas.leftArrow = gmonthImages[ghamariDate.column];
		CalendarCanvas.rightButton = mdayImages[miladiDate.row];
		CalendarCanvas.leftButton = mmonthImages[miladiDate.column];
	}
	
	/**
	 * Same lookup as the Persian one, for the derived Ghamari month and day. Each image is added
	 * only while eventCount is below 4, and a failed load adds nothing.
	 */
	private void loadGhamariEvents(int m, int day2)
	{
		ghamariEventCount=0;
		for(int i=0; i<ghamariEvents[m].length; i++)
		{
			if(ghamariEvents[m][i]/10==day2)
			{
				ghamariEventCount = ghamariEvents[m][i]%10;
				i=100;
			}
		}
		for(int i=0; i<ghamariEventCount;i++)
		{
			try {
				if(eventCount<4)
				{
					CalendarCanvas.markers[eventCount]= Image.createImage("/events/ghamari/"+Integer.toString(m)+"/"+Integer.toString(m)+","+Integer.toString(day2)+","+Integer.toString(i+1)+".gif");
					eventCount=eventCount+1;
				}
			} catch (IOException e) {
				System.out.println("Error : "+"/events/ghamari/"+Integer.toString(m)+","+Integer.toString(day2)+","+Integer.toString(i+1)+".gif");
			}
		}
	}
	
	/**
	 * Mirrors loadGhamariEvents for the Miladi table and folder. Months 1, 2, 7 and 11 have no
	 * entries, so those dates add no markers.
	 */
	private void loadMiladiEvents(int m, int day2)
	{
		miladiEventCount=0;
		for(int i=0; i<miladiEvents[m].length; i++)
		{
			if(miladiEvents[m][i]/10==day2)
			{
				miladiEventCount = miladiEvents[m][i]%10;
				i=100;
			}
		}
		for(int i=0; i<miladiEventCount;i++)
		{
			try {
				if(eventCount<4)
				{
					CalendarCanvas.markers[eventCount]= Image.createImage("/events/miladi/"+Integer.toString(m)+"/"+Integer.toString(m)+","+Integer.toString(day2)+","+Integer.toString(i+1)+".gif");
					eventCount=eventCount+1;
				}
			} catch (IOException e) {
				System.out.println("Error : "+"/events/miladi/"+Integer.toString(m)+","+Integer.toString(day2)+","+Integer.toString(i+1)+".gif");
			}
		}
	}
}
