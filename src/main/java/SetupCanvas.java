import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shown while RecordStoreHelper.initRecords builds the store; paints Main.setupprog, the number of
 * day records added so far out of 366.
 */
final class SetupCanvas extends Canvas {

	SetupCanvas(Main main) {}

	protected final void paint(Graphics g) {
		final int origin = ((getWidth() - 176) / 2);
		final int originy = ((getHeight() - 220) / 2);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 180, 0);
		g.drawString("Setup " + Main.setupprog + "/366", origin + 38, originy + 160, Graphics.TOP | Graphics.LEFT);
		// 366 records fill a 100 pixel bar.
		g.fillRect(origin + 38, originy + 188, Main.setupprog * 100 / 366, 4);
	}
}
