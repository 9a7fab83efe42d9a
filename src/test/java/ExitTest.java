/*
 * Checks that the left soft key, -6, on the calendar ends the MIDlet Main.ins.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void leftSoftKeyEndsTheMidlet() throws Exception {
		Phone.calendar();
		Phone.press(-6);
		assertNotSame(Main.ins, MIDletBridge.getCurrentMIDlet());
	}
}
