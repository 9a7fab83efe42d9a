/**
 * Advances the calendar's scroll position and repaints it every 10 ms.
 */
public final class AnimationThread extends Thread
{
	/**
	 * The argument is not used, and the thread starts as soon as it is built.
	 */
	public AnimationThread(int p)
	{
		start();
	}

	public final void run()
	{
		while(true)
		{
			try
			{	
				sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			
			// swipeX runs from 0 to 351, then wraps back to 0.
			CalendarCanvas.swipeX = (CalendarCanvas.swipeX +1)%frameLimit ;
			Main.CScreen.repaint();
		}
			
	}

	private int frameLimit = 352;

}
