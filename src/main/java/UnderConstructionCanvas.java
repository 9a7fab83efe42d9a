/*
 * Full-screen placeholder that paints one image centred on white and returns to the calendar
 * screen on any key.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class UnderConstructionCanvas extends Canvas {

private Image ucImage;


UnderConstructionCanvas(Main main) {}

/**
 * Any key returns to the calendar screen.
 */
protected final void keyPressed(int keyCode) 
{
	Main.display.setCurrent(Main.CScreen);	
}

protected final void paint(Graphics g) 
{	
	// Centres a 176 by 220 image on white.
	int x = (getWidth() - 176)/2;
	int y = (getHeight() - 220)/2;

	// The image is read from the JAR again on every repaint and kept in ucImage.
	try {
		ucImage = Image.createImage("/uc.gif");
	} catch (IOException e) {}

	g.setColor(0xffffff);
	g.fillRect(0,0,getWidth(),getHeight());
	g.drawImage(ucImage,x,y,Graphics.TOP | Graphics.LEFT);
}

}
