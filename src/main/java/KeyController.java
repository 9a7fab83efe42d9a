/*
 * Maps key presses on the calendar screen to actions on the shared state in Main: stepping the
 * shown day or month, jumping by keypad digit, opening the memo list, memo editor or month grid,
 * reconverting Main.Gdate and exiting. Day and month changes update Main.dayOffset or
 * Main.monthOffset first, then have the converter recompute the date, then repaint. Holding a
 * negative-code day key starts a ScrollThread, and releasing any key clears its shared running
 * flag.
 */
import javax.microedition.lcdui.List;

final class KeyController extends CalendarCanvas {
	private final Main app;

	KeyController(final Main main) {
		this.app = main;
	}

	/**
	 * Any key release clears the shared flag, which ends a running ScrollThread after its current
	 * sleep.
	 */
	protected final void keyReleased(final int keyCode) {
		ScrollThread.running = false;
		System.gc();
	}

	protected final void keyPressed(final int keyCode) {

		// & binds tighter than |, so in the tests below a numeric key counts only when jump mode is
		// off, while the negative key codes always count.
		if (keyCode == KEY_NUM1 & !app.jumpMode)
			Main.display.setCurrent(Main.errorForm);

		// Key 0 toggles jump mode, which turns keys 1-9 into a jump to a day.
		if (keyCode == KEY_NUM0)
			app.jumpMode = !app.jumpMode;

		if (keyCode == KEY_STAR) {
			if (app.scrollThread.isAlive())
				ScrollThread.running = false;
			// The list is rebuilt from the flags on each press, and Select is added only when
			// there is at least one memo.
			app.memoListView = app.memoList.buildList(Main.memoState);
			app.memoListView.removeCommand(List.SELECT_COMMAND);
			if (app.memoListView.size() > 0) {
				app.memoListView.addCommand(app.selectCommand);
			}
			app.memoListView.addCommand(app.returnCommand);
			app.memoListView.setCommandListener(Main.ins);
			Main.display.setCurrent(app.memoListView);
		}

		if (app.jumpMode) {
			if (keyCode > KEY_NUM0 & keyCode <= KEY_NUM9) {
				// Key k subtracts Tdate.day - 3k from the offset: with Tdate.day 12, key 1 moves 9
				// days back and key 4 leaves the offset unchanged; shiftByDays clamps the
				// resulting day but not the offset.
				Main.dayOffset -= Main.Tdate.day - (keyCode - KEY_NUM0) * 3;
				Main.converter.shiftByDays(Main.dayOffset);
			}
		}

		if (keyCode == -5 | keyCode == KEY_NUM5 & !app.jumpMode) {
			if (app.scrollThread.isAlive())
				ScrollThread.running = false;
			store = new RecordStoreHelper();
			// Record ids match day-of-year numbers, so the shown day reads its own record;
			// getRecord returns null for an empty record, and that case clears the box.
			app.selectedMemo = store.readRecord(CalendarConverter.dayOfYear
					+ Main.dayOffset);
			if (app.selectedMemo.data != null) {
				Main.memoBox.setString(app.charMapper.decode(app.selectedMemo.data));
			} else {
				Main.memoBox.setString("");
			}
			Main.display.setCurrent(Main.memoBox);
		}

		if (keyCode == KEY_POUND) {
			if (app.scrollThread.isAlive())
				ScrollThread.running = false;
			app.monthGrid.setDate(Main.monthOffset + 1, Main.Tdate.day);
			Main.display.setCurrent(app.monthGrid);
		}

		if (keyCode == -6) {
			app.destroyApp(true);
			app.notifyDestroyed();
		}
		if (keyCode == -7) {
			Main.dayOffset = 0;
			Main.Sdate = Main.converter.toPersian(Main.Gdate);
			Main.monthOffset = Main.Sdate.month - 1;
			Main.CScreen.repaint();
		}

		if ((keyCode == -1 | keyCode == KEY_NUM2 & !app.jumpMode)
				& Main.monthOffset > 0) {
			Main.monthOffset--;
			// Moves to the first day of the new month: with dayOfYear 100 and monthOffset now 2,
			// the offset is 62 + 1 - 100 = -37, so day 63 is shown; the bounds checks keep
			// monthOffset within 0..11.
			Main.dayOffset = Main.converter.monthStarts[Main.monthOffset]
					+ 1 - CalendarConverter.dayOfYear;
			Main.converter.selectDayOfYear(Main.converter.monthStarts[Main.monthOffset] + 1);
			Main.CScreen.repaint();
		}
		if ((keyCode == -2 | keyCode == KEY_NUM8 & !app.jumpMode)
				& Main.monthOffset < 11) {
			Main.monthOffset++;
			Main.dayOffset = Main.converter.monthStarts[Main.monthOffset]
					+ 1 - CalendarConverter.dayOfYear;
			Main.converter.selectDayOfYear(Main.converter.monthStarts[Main.monthOffset] + 1);
			Main.CScreen.repaint();
		}

		if (keyCode == -3 | keyCode == KEY_NUM4 & !app.jumpMode) {
			// Offsets are bounded so the shown day stays between 1 and Main.number_of_days; only
			// the negative key codes start an auto-scroll thread.
			if (Main.dayOffset > (-CalendarConverter.dayOfYear + 1))
				Main.dayOffset--;
			Main.converter.shiftByDays(Main.dayOffset);
			Main.CScreen.repaint();
			if (!app.scrollThread.isAlive() & keyCode == -3) {
				app.scrollThread = new ScrollThread(3);
			}
		}
		if (keyCode == -4 | keyCode == KEY_NUM6 & !app.jumpMode) {
			if (Main.dayOffset < Main.number_of_days - CalendarConverter.dayOfYear) {
				Main.dayOffset++;
			}
			Main.converter.shiftByDays(Main.dayOffset);
			Main.CScreen.repaint();
			if (!app.scrollThread.isAlive() & keyCode == -4) {
				app.scrollThread = new ScrollThread(4);
			}
		}

	}
}
