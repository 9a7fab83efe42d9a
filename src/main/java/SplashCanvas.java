/*
 * Shows the splash image on a black screen, a line of text in the corner, and a row of dots for
 * loading progress. The constructor stores the instance in a static field so the static
 * setProgress can repaint it, so a SplashCanvas must be built before setProgress is called.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Lays out a 176x220 frame centred on the screen.
 */
public final class SplashCanvas extends Canvas {
	private static SplashCanvas instance;
	private Image splashImage, dotImage; 
	private static int progress=0;
	private boolean loaded = false;

	public SplashCanvas() {
		instance = this;
		this.setFullScreenMode(true);
		try {
			dotImage=Image.createImage("/p.gif");
			splashImage=Image.createImage("/splash.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void setProgress(int value){
		progress=value;
		instance.repaint();
	}
	
	protected final void paint(final Graphics g) {
		final int origin = ((getWidth() - 176) / 2);
		final int originy = ((getHeight() - 220) / 2);
		g.setColor(0,0,0);
		
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(splashImage, origin, originy, Graphics.TOP | Graphics.LEFT);
		g.setColor(255,180,0);
		g.drawString("author@mail.example", 4, 4, Graphics.TOP | Graphics.LEFT);
		for (int i=0;i<progress;i++){
			// Each unit of progress adds a dot two pixels right of the last one: progress 50 puts
			// the last dot at origin + 38 + 98 = origin + 136.
			g.drawImage(dotImage,origin+38+(i<<1),originy+188, Graphics.TOP | Graphics.LEFT);
		}
	}
}
