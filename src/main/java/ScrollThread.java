/**
 * Repeats a one-day step while a key is held: mode 4 moves forward and mode 3 moves back, updating
 * Main.dayOffset and recomputing through the converter after each sleep. The static volatile
 * running flag is shared with KeyController, which clears it on key release or before opening
 * another screen. The loop checks the flag again after each sleep, so a cleared flag stops the
 * loop without another step.
 */
public final class ScrollThread extends Thread {
	public static volatile boolean running = false;
	private int mode;
	private int delay;

	public ScrollThread(final int m) {
		mode = m;
		// mode, running and the first delay are set before start(), so run() sees them on its first
		// pass.
		running = true;
		setPriority(NORM_PRIORITY);
		delay = 290;
		start();
	}

	public final void run() {
		while (running) {
			try {
				sleep(delay);
			} catch (final InterruptedException e) {
				e.printStackTrace();
				Main.errorForm.append("InterruptedException,Metod:run,Class:thread\n");
			}
			if (mode == 4 & running) {
				// The delay drops from 290 to 90 after the first step and stays there, since 90 is
				// not above 200.
				if (delay > 200) {
					delay = delay - 200;
				}
				if (Main.dayOffset < Main.number_of_days - CalendarConverter.dayOfYear) {
					Main.dayOffset++;
				} else {
					// Only the forward mode stops itself, at the last day; the backward mode keeps
					// running at day 1 until the flag is cleared.
					running = false;
				}
				Main.converter.shiftByDays(Main.dayOffset);
			}
			if (mode == 3 & running) {
				if (delay > 200) {
					delay = delay - 200;
				}
				if (Main.dayOffset > (-CalendarConverter.dayOfYear + 1)) {
					Main.dayOffset--;
				}
				Main.converter.shiftByDays(Main.dayOffset);
			}
		}
	}

}
