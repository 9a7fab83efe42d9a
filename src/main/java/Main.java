/*
 * The MIDlet's entry point and command hub. The constructor pins the device date into one covered
 * year, builds today's DateInfo and the screens, and sets the shared static display. startApp then
 * prepares the record store, reads the memo flags, loads images behind a splash screen, converts
 * today to the Persian calendar and shows the first screen. commandAction handles selecting,
 * saving and deleting memos and showing store info, opening a fresh RecordStoreHelper each time.
 * The static dayOffset, added to the converter's day of year, picks the record being edited.
 */
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class Main extends MIDlet implements CommandListener {

	Canvas currentCanvas;
	private Command backCommand = new Command("Back", Command.OK, 0);
	private Command deleteCommand = new Command("Delete Memos", Command.OK, 1);

	private Command infoCommand;

	public static Form errorForm = new Form("DATA BASE");

	/**
	 * Offset in days from converter.dayOfYear to the day being viewed; converter.dayOfYear +
	 * dayOffset is the record a memo is read from and written to.
	 */
	public static int dayOffset = 0;
	public static int monthOffset = 0;
	public static DateInfo Gdate; // today
	public static DateInfo Sdate; // Shamsi Calendar
	public static DateInfo Tdate;// The Target Date

	ScrollThread scrollThread = new ScrollThread(0);
	public static CalendarCanvas CScreen;
	public static SplashCanvas loading = new SplashCanvas();
	private Calendar calendar;
	private int year, month, day, weekday;
	public static CalendarConverter converter = new CalendarConverter();
	private CalendarModel calendarModel;

	public static TextBox memoBox =new TextBox("\u06cc\u0627\u062f\u062f\u0627\u0634\u062a", "", 64, TextField.ANY);
	public static Command save = new Command("Done", Command.OK, 1);

	private RecordStoreHelper recordStore;
	MemoRecord selectedMemo;
	public static int setupprog = 0;
	/**
	 * One flag byte per day index, '1' when that day has a memo and '0' when not, saved whole to
	 * record 367.
	 */
	public static byte[] memoState;

	Command selectCommand = new Command("Select", Command.OK, 1);
	Command returnCommand = new Command("Back", Command.CANCEL, 1);

	MemoList memoList;
	List memoListView;

	public static Main ins;
	private boolean cracked = false;
	boolean jumpMode = false;

	CalendarCanvas2 monthGrid;
	
	private ResourceChecker crackCheck;
	CharMapper charMapper;

	public static final int number_of_days = 365;

	public Main()
	{

		monthGrid = new CalendarCanvas2();
		crackCheck = new ResourceChecker();

		charMapper = new CharMapper();
		ins = this;
		memoBox.addCommand(save);
		memoBox.setCommandListener(this);

		infoCommand= new Command("Info",Command.OK,1);

		loading = new SplashCanvas();
		ScrollThread.running = false;

		errorForm.addCommand(backCommand);
		errorForm.addCommand(deleteCommand);
		errorForm.addCommand(infoCommand);
		errorForm.setCommandListener(this);

		calendar = Calendar.getInstance();
		// Must run before the fields below are read, so Gdate uses the corrected date.
		calendarCorrection();
		// display is static so other screens can switch views through Main.display.
		display = Display.getDisplay(this);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		weekday = calendar.get(Calendar.DAY_OF_WEEK);
		weekday = weekday % 7; // Saturday becomes 0, so the week starts on Saturday.
		Gdate = new DateInfo(day, month, year, weekday);
		calendarModel = new CalendarModel();
		CScreen = new KeyController(this);
		recordStore = null;
		selectedMemo = null;
		memoList = new MemoList();



	}

	public void startApp() {

		recordStore = new RecordStoreHelper();

		// When the store needs setup, it is deleted and rebuilt while the setup screen shows.
		// Otherwise the store opened for the check is closed, since a new helper opens it again
		// below.
		if(recordStore.needsInit())
		{
			recordStore.deleteStore();
			currentCanvas = get_Setup();
			display.setCurrent(currentCanvas);
			recordStore = new RecordStoreHelper();
			recordStore.initRecords();
		}
		else
		{
			try {
				recordStore.recordStore.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
		currentCanvas = null;
		System.gc();

		recordStore = new RecordStoreHelper();
		memoState = recordStore.readMemoState();

		display.setCurrent(loading);
		CalendarModel.loadImages();
		// monthOffset starts at the current Persian month minus 1, so Persian month 1 gives 0.
		Sdate = converter.toPersian(Gdate);
		monthOffset = Sdate.month-1;

		cracked = crackCheck.verifyResources();
		new Initializer();
		// verifyResources returning false leads to the help screen; true leads to the screen from
		// get_CrackedScreen.
		if(!cracked)
			display.setCurrent(ins.get_helpScreen());
		else
			display.setCurrent(ins.get_CrackedScreen());

		new AnimationThread(176);

	}

	public void pauseApp() {}


	public void quit() {
		destroyApp(true);
		notifyDestroyed();
	}

	public void destroyApp(boolean unconditional) {
	}

	public void commandAction(Command c, Displayable d) {

		if (c==returnCommand)
			display.setCurrent(CScreen);
		if (c==selectCommand)
		{
			// dayOffset is taken relative to converter.dayOfYear as read here, so entry day 40
			// with day of year 10 gives 30.
			int index = memoListView.getSelectedIndex();
			dayOffset = memoList.entries[index].day-converter.dayOfYear;
			monthOffset=memoList.current.month-1;
			converter.shiftByDays(dayOffset);
			recordStore = new RecordStoreHelper();
			selectedMemo = recordStore.readRecord(converter.dayOfYear+dayOffset);
			memoBox.setString(charMapper.decode(selectedMemo.data));
			display.setCurrent(memoBox);

		}
		if(c==backCommand)
		{
			display.setCurrent(CScreen);
		}
		if(c==save)
		{
			new ShowCalendarThread();
			// A non-empty box marks the day '1' and an empty one '0', so clearing a memo also
			// clears its flag.
			if(memoBox.size()>0)
				memoState[converter.dayOfYear+dayOffset]='1';
			else
				memoState[converter.dayOfYear+dayOffset]='0';
			recordStore = new RecordStoreHelper();
			// Record 367 holds the memo flags of all days.
			try {
				recordStore.recordStore.setRecord(367, memoState, 0, memoState.length);
				recordStore.recordStore.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (InvalidRecordIDException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
			// The flags are written and the store is closed before RecordWriter gets the memo
			// bytes, which charMapper encodes as one byte per character.
			new RecordWriter(converter.dayOfYear+dayOffset, charMapper.encode(memoBox.getString()));
		}
		if(c==deleteCommand) {
			currentCanvas = get_Setup();
			display.setCurrent(currentCanvas);
			new DataLoader();
		}
		// Rebuilds the form with the record count, used size and free space, then closes the
		// store.
		if(c==infoCommand) {
			recordStore = new RecordStoreHelper();
			try {
				errorForm.deleteAll();
				errorForm.append("Records : " + Integer.toString(recordStore.recordStore.getNumRecords()) + '\n');
				errorForm.append("Record Size : " + Integer.toString(recordStore.recordStore.getSize()) + '\n');
				errorForm.append("Record Free : " + Integer.toString(recordStore.recordStore.getSizeAvailable()) + '\n');
				recordStore.recordStore.closeRecordStore();
			} catch (RecordStoreNotOpenException e) {
				e.printStackTrace();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

	// Dates outside 21 March 2010 to 20 March 2011 are moved to 21 March 2010.
	public void calendarCorrection() {

		// corrected starts true and is cleared only for 2011 before 21 March or for 2010 from 21
		// March on. Calendar.MONTH counts from 0, so 2 is March, and & binds tighter than |.
		// Example: 1 Jan 2012 matches neither year, so it becomes 21 March 2010; 5 Jan 2011 has
		// month 0 < 2 and stays.
		boolean corrected=true;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int month = calendar.get(Calendar.MONTH);
		int year = calendar.get(Calendar.YEAR);
		if(year==2011)
			if((month==2)&(day<21)|(month<2))
				corrected = false;
		if(year==2010)
			if((month==2)&(day>20)|(month>2))
				corrected = false;
		if(corrected) {
			calendar.set(Calendar.YEAR, 2010);
			calendar.set(Calendar.MONTH, 2);
			calendar.set(Calendar.DAY_OF_MONTH, 21);
		}
	}

	/**
	 * Each get_ method builds a new full-screen canvas on every call.
	 */
	public Canvas get_Setup() {

		SetupCanvas screen = new SetupCanvas(this);
		screen.setFullScreenMode(true);
		return screen;
	}

	public Canvas get_CrackedScreen() {

		CrackedCanvas screen = new CrackedCanvas(this);
		screen.setFullScreenMode(true);
		return screen;
	}

	public Canvas get_UnderConstroction() {

		UnderConstructionCanvas screen = new UnderConstructionCanvas(this);
		screen.setFullScreenMode(true);
		return screen;
	}

	public Canvas get_helpScreen() {

		HelpCanvas screen = new HelpCanvas(this);
		screen.setFullScreenMode(true);

		return screen;
	}

	public static Display display;

}
