import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class HelpCanvas extends Canvas {
	private Image helpImage;
	
	HelpCanvas(Main main)
	{
	
	}
	
	
	/**
	 * Any key returns to the calendar screen.
	 */
	protected final void keyPressed(int keyCode) 
	{
		Main.display.setCurrent(Main.CScreen);	
		// Drops the image once the screen is left.
		helpImage=null;
		System.gc();
	}
	
	protected final void paint(Graphics g) 
	{	
		// Centres a 176 by 220 image, so on a smaller screen the offsets go negative.
		int x = (getWidth() - 176)/2;
		int y = (getHeight() - 220)/2;


		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		
		
		try {
			// Reloaded on every paint, since keyPressed drops it.
			helpImage = Image.createImage("/help.gif");
		} catch (IOException e)
		{
		}
		if (helpImage != null)
			g.drawImage(helpImage,x,y,Graphics.TOP | Graphics.LEFT);
			}
}
