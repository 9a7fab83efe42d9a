import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet Main in MicroEmulator without a window, memory RMS, and presses its keys.
 */
final class Phone {
	private static boolean started;

	/** Starts Main once for the test class. */
	static void start() throws Exception {
		if (!started) {
			started = true;
			Headless.main(new String[] {"--appclassloader", "system", "Main"});
			started();
		}
	}

	/** Ends Main and starts a new one, as a later start does; the record store stays. */
	static void restart() throws Exception {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		started();
	}

	private static void started() throws Exception {
		waitFor(() -> Main.display.getCurrent() instanceof CrackedCanvas);
	}

	/** Starts Main if needed and shows the calendar at today's date, past the resource check. */
	static void calendar() throws Exception {
		start();
		Main.display.setCurrent(Main.CScreen);
		waitFor(() -> Main.display.getCurrent() == Main.CScreen);
		press(-7);
	}

	static DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(Main.ins).getDisplayAccess();
	}

	static void press(int... keys) throws Exception {
		DisplayAccess access = access();
		for (int key : keys) {
			access.keyPressed(key);
			access.keyReleased(key);
			settle();
		}
	}

	/** Runs a command on the current screen as its soft key does. */
	static void command(Command c) throws Exception {
		access().commandAction(c, Main.display.getCurrent());
		settle();
	}

	/** Waits until the events queued so far, and those they queue, have run. */
	static void settle() throws Exception {
		for (int i = 0; i < 3; i++) {
			CountDownLatch ran = new CountDownLatch(1);
			Main.display.callSerially(ran::countDown);
			// An ended MIDlet's display runs nothing more.
			waitFor(() -> ran.getCount() == 0 || MIDletBridge.getCurrentMIDlet() != Main.ins);
		}
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(1)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
		}
	}

	/** Today's calendar, then keys 8 and 6 to the given day of 1389. */
	static void go(int month, int day) throws Exception {
		calendar();
		for (int i = 1; i < month; i++) {
			press(Canvas.KEY_NUM8);
		}
		for (int i = 1; i < day; i++) {
			press(Canvas.KEY_NUM6);
		}
	}

	/** Key 5 on the day shown, the text in the memo box, then Done; waits until it is stored. */
	static void saveMemo(String text) throws Exception {
		press(Canvas.KEY_NUM5);
		waitFor(() -> Main.display.getCurrent() == Main.memoBox);
		Main.memoBox.setString(text);
		command(Main.save);
		waitFor(() -> Main.display.getCurrent() == Main.CScreen
				&& Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof RecordWriter));
	}

	static byte[] record(int id) throws Exception {
		RecordStore store = RecordStore.openRecordStore("taghvim89", false);
		try {
			return store.getRecord(id);
		} finally {
			store.closeRecordStore();
		}
	}

	/** A private field of the program, for what its screens draw but do not expose. */
	static Object field(Object owner, String name) throws Exception {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner instanceof Class ? null : owner);
	}

	/** The day shown, as day/month. */
	static String shown() {
		return Main.Tdate.day + "/" + Main.Tdate.month;
	}
}
