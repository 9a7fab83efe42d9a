/**
 * Starts itself when constructed and, on its own thread, makes Main.CScreen the current
 * displayable.
 */
public final class ShowCalendarThread extends Thread {

	public ShowCalendarThread() {
		super();
		start();

	}

	public final void run() {
		Main.display.setCurrent(Main.CScreen);
	}

}
