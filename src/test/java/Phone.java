import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet Main in MicroEmulator without a window, memory RMS, and presses its keys.
 */
final class Phone {
	private static MIDlet started;

	/** Starts Main, or starts it again when the last one has ended. */
	static void start() throws Exception {
		if (started == null) {
			Headless.main(new String[] {"--appclassloader", "system", "Main"});
			started();
		} else if (MIDletBridge.getCurrentMIDlet() != started) {
			restart();
		}
	}

	/** Ends Main and starts a new one, as a later start does; the record store stays. */
	static void restart() throws Exception {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		started();
	}

	private static void started() throws Exception {
		started = Main.ins;
		waitFor(() -> Main.display.getCurrent() instanceof CrackedCanvas);
	}

	/** Starts Main if needed and shows the calendar at today's date, past the resource check. */
	static void calendar() throws Exception {
		start();
		Main.display.setCurrent(Main.CScreen);
		waitFor(() -> Main.display.getCurrent() == Main.CScreen);
		press(-7);
	}

	static void press(int... keys) throws Exception {
		DisplayAccess access = MIDletBridge.getMIDletAccess(Main.ins).getDisplayAccess();
		for (int key : keys) {
			access.keyPressed(key);
			access.keyReleased(key);
			settle();
		}
	}

	/** Runs a command on the current screen as its soft key does. */
	static void command(javax.microedition.lcdui.Command c) throws Exception {
		Displayable d = Main.display.getCurrent();
		MIDletBridge.getMIDletAccess(Main.ins).getDisplayAccess().commandAction(c, d);
		settle();
	}

	/** Waits until the events queued so far, and those they queue, have run. */
	static void settle() throws Exception {
		for (int i = 0; i < 3; i++) {
			CountDownLatch ran = new CountDownLatch(1);
			Main.display.callSerially(ran::countDown);
			ran.await(5, TimeUnit.SECONDS);
		}
	}

	static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
		}
	}

	/** The day shown, as day/month. */
	static String shown() {
		return Main.Tdate.day + "/" + Main.Tdate.month;
	}
}
