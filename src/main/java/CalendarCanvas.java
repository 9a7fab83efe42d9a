/*
 * Draws the main calendar screen inside a frame centred on the display and leaves key handling to
 * subclasses. The constructor loads three images and reports a load failure on the shared error
 * form instead of throwing. The other images are public static fields that paint draws but this
 * class never loads, so they must be assigned before the first repaint. paint reads state kept
 * elsewhere: the holiday flag, the swipe offset, the event count, the memo flags and the day
 * offset.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class CalendarCanvas extends Canvas {
	private static Image blueImage, redImage, memoIcon;
	public static Image leftButton, rightButton, leftArrow, rightArrow,
			topLeftIcon, topIcon, centerIcon;
	public static Image[] markers = new Image[4];
	public static boolean holiday = false;
	RecordStoreHelper store;
	public static int swipeX=0;

	public CalendarCanvas() {
		new CalendarModel();
		setFullScreenMode(true);

		try {
			// The loaded image is not kept, but if this file is missing, the IOException also
			// skips the three loads below.
			Image.createImage("/empty.gif");
			blueImage = Image.createImage("/blue.png");
			redImage = Image.createImage("/red.png");
			memoIcon = Image.createImage("/memo.png");

		} catch (IOException e) {
			Main.errorForm.append("Error in loading basic images!\n");
		}
	}

	protected void paint(final Graphics g) {
		this.setFullScreenMode(true);
		// Offsets that centre the 176x220 frame; a 240x320 screen gives origin 32 and originy 50.
		final int origin = ((getWidth() - 176) / 2);
		final int originy = ((getHeight() - 220) / 2);
		g.setColor(255, 91, 109);
		// holiday picks the red background and image; otherwise green and blue are used.
		if (!holiday) {
			g.setColor(4, 220, 80);
		}
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(255, 255, 255);
		g.drawLine(origin - 1, originy - 1, origin + 176 + 1, originy - 1);
		g.drawLine(origin - 1, originy + 221, origin + 176 + 1, originy
				+ 221);
		g.drawLine(origin - 1, originy - 1, origin - 1, originy + 221);
		g.drawLine(origin + 177, originy - 1, origin + 177, originy + 221);
		if (!holiday) {
			g.drawImage(blueImage, origin, originy, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(redImage, origin, originy, Graphics.TOP | Graphics.LEFT);
		}
		g.drawImage(centerIcon, origin + 64, originy + 28, Graphics.TOP | Graphics.LEFT);
		g.drawImage(topLeftIcon, origin + 8, originy - 8, Graphics.TOP | Graphics.LEFT);
		g.drawImage(topIcon, origin, originy - 8, Graphics.TOP | Graphics.LEFT);

		for (int i = 0; i < CalendarModel.eventCount; i++) {
			// Markers stack 24 pixels apart at the left edge, so eventCount must not exceed the
			// four slots of markers, and each slot drawn must hold an image.
			g.drawImage(markers[i], origin - 8, originy + 95 + i * 24, Graphics.TOP | Graphics.LEFT);
		}

		// swipeX slides the arrows and buttons against each other: at 0 the right arrow sits at
		// origin-62, outside the frame, and the right button sits at origin+128; at 176 the arrow
		// reaches origin+114 and the button moves to origin-48.
		g.drawImage(rightArrow, (origin + 148) - 34 + swipeX - 176,
				originy + 62, Graphics.TOP | Graphics.LEFT);
		g.drawImage(leftArrow, (origin + 26) - 34 + swipeX - 176,
				originy + 62, Graphics.TOP | Graphics.LEFT);
		g.drawImage(rightButton, (origin + 128) + (swipeX + 176) % 352
				- 176, originy + 70, Graphics.TOP | Graphics.LEFT);
		g.drawImage(leftButton, (origin + 20) + (swipeX + 176) % 352 - 176,
				originy + 70, Graphics.TOP | Graphics.LEFT);
		// The shown day is dayOfYear plus dayOffset, and the character '1' at that index marks a
		// stored memo.
		if (Main.memoState[(CalendarConverter.dayOfYear + Main.dayOffset)] == '1') {
			g.drawImage(memoIcon, origin + 70, originy + 190, Graphics.TOP | Graphics.LEFT);
		} 

		g.setColor(255, 91, 109);
		if (!holiday) {
			g.setColor(4, 220, 80);
		}

		// Refills the margins outside the white border, which hides anything drawn past the frame,
		// such as the sliding arrows.
		g.fillRect(0, 0, origin - 1, getHeight());
		g.fillRect(origin + 1 + 177, 0, getWidth(), getHeight());

		g.setColor(255, 180, 0);
	}

	protected abstract void keyPressed(int keyCode);
}
