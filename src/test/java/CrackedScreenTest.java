/*
 * Starts the MIDlet, expects CrackedCanvas as its first screen, and checks that key 5 ends it, so
 * Main.ins is no longer the current MIDlet.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class CrackedScreenTest {

	@Test
	public void anyKeyOnTheCrackedScreenEndsTheMidlet() throws Exception {
		Phone.start();
		assertTrue(Main.display.getCurrent() instanceof CrackedCanvas);
		Phone.press(Canvas.KEY_NUM5);
		assertNotSame(Main.ins, MIDletBridge.getCurrentMIDlet());
	}
}
