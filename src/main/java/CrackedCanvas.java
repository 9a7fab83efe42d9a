/*
 * Full-screen notice: paint fills the canvas black and writes two white lines of text, and the
 * first key press ends the MIDlet through the Main passed in.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Shown when ResourceChecker finds altered resources. Any key ends the MIDlet.
 */
final class CrackedCanvas extends Canvas {
	private final Main app;

	CrackedCanvas(Main main) {
		app = main;
	}

	protected final void keyPressed(int keyCode) {
		app.quit();
	}

	protected final void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawString("Resources altered.", 4, 4, Graphics.TOP | Graphics.LEFT);
		g.drawString("Any key exits.", 4, 24, Graphics.TOP | Graphics.LEFT);
	}
}
