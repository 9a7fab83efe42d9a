/*
 * Draws one month of a twelve-month year as a six-by-seven grid of day images and lets the keypad
 * move a selected day or month. setDate must run before the canvas is shown, because it sets the
 * starting day, month and grid that paint and keyPressed read. Each key that moves the selection
 * rebuilds the grid through buildGrid and repaints. The fire key or 5 turns the move into a day
 * count, adds it to Main.dayOffset and returns to Main.CScreen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CalendarCanvas2 extends Canvas {

  private int month, day;
  /**
   * Cell codes are 0 for no day, 1 for an ordinary day, 2 for a holiday, and 3 or 4 for the
   * selected ordinary or holiday day, since buildGrid adds 2 to the selected cell.
   */
  private byte[][] grid = new byte[6][7];
  private Image blueImage, redImage, cellImage, smallImage, emptyImage,
    monthImage, backImage, redSelImage, blueSelImage, redMemoImage, blueMemoImage;
  /**
   * Days of the year for the day given to setDate and for the day confirmed with fire; their
   * difference is the offset applied.
   */
  private int initDay, endDay;

  // Days of the year before each month (the year's first day is day 1)
  private int monthStart[] = {0, 31, 62, 93, 124, 155,
      186, 216, 246, 276, 306, 336};
  // Length of each month
  private int monthLength[] = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
  // Weekday of each month's first day (the grid column of day 1)
  private byte firstWeekday[] = {1, 4, 0, 3, 6, 2, 5, 0, 2, 4, 6, 1};

  public CalendarCanvas2() {
    setFullScreenMode(true);
    emptyImage = loadImage("/empty.gif");
    blueImage  = loadImage("/small-blue.png");
    redImage  = loadImage("/small-red.png");
    blueSelImage  = loadImage("/small-blue-sel.png");
    redSelImage  = loadImage("/small-red-sel.png");
    backImage = loadImage("/smallback.png");
    redMemoImage = loadImage("/small-red-mem.png");
    blueMemoImage = loadImage("/small-blue-mem.png");
  }

  protected final void paint(Graphics g) {

    // Centres a 176 by 220 layout, splitting any extra screen space evenly into margins.
    int startX = (getWidth() - 176) / 2;
    int startY = (getHeight() - 220) / 2;
    int smallCount = 0;

    g.setColor(0xffffff);
    g.fillRect(0, 0,
        getWidth(), getHeight());

    g.drawImage(backImage, startX, startY, Graphics.TOP|Graphics.LEFT);

    for (int i = 0; i < 6; ++i) {
      for (int j = 0; j < 7; ++j) {
        if (grid[i][j] == 0) cellImage = smallImage = emptyImage;
        if (grid[i][j] == 2) {
          cellImage = redImage;
          // Cell index minus the month's first weekday gives the day of the month less one; e.g.
          // month 2, cell (0,4): 31 + 4 - 4 + 1 = 32, the year's day 32, which indexes
          // Main.memoState.
          int dayOfYear = (monthStart[month - 1] + i * 7 + j) - firstWeekday[month - 1];
          dayOfYear++;
          if(Main.memoState[dayOfYear] == '1') cellImage = redMemoImage;
          // smallCount counts filled cells in order, so the nth filled cell shows
          // smallDayImages[n], its day number, and index 0 is never used.
          ++smallCount;
          smallImage = CalendarModel.smallDayImages[smallCount];
        }
        if (grid[i][j] == 4) {
          cellImage = redSelImage;
          ++smallCount;
          smallImage = CalendarModel.smallDayImages[smallCount];
        }
        if (grid[i][j] == 1) {
          cellImage = blueImage;
          int dayOfYear = (monthStart[month - 1] + i * 7 + j) - firstWeekday[month - 1];
          dayOfYear++;
          if(Main.memoState[dayOfYear] == '1') cellImage = blueMemoImage;
          ++smallCount;
          smallImage = CalendarModel.smallDayImages[smallCount];
        }
        if (grid[i][j] == 3) {
          cellImage = blueSelImage;
          ++smallCount;
          smallImage = CalendarModel.smallDayImages[smallCount];
        }

        g.drawImage(cellImage, startX + 3 + j * 24 + 1, 50 + i * 24 + startY,
            Graphics.TOP | Graphics.LEFT);
        g.drawImage(smallImage, 3 + j * 24 + 1 + startX, 50 + i * 24 - 1 + startY,
            Graphics.TOP | Graphics.LEFT);
      }
    }

    monthImage = loadImage("/month/m" + month + ".gif");
    g.drawImage(monthImage, startX + 7 + 1, -8 + startY, Graphics.TOP | Graphics.LEFT);
  }

  protected final void keyPressed(int keyCode) {
    System.out.println("KeyPressed : " + keyCode);
    if (keyCode == Canvas.KEY_POUND) {
      Main.display.setCurrent(Main.CScreen);
    }
    // Right soft key: next month
    if (keyCode == -7 && month < 12) {
      ++month;
      day = 1;
      grid = buildGrid(month);
      repaint();
    }
    // Left soft key: previous month
    if (keyCode == -6 && month > 1) {
      --month;
      day = 1;
      grid = buildGrid(month);
      repaint();
    }
    // Left arrow
    if (keyCode == -3) {
      // Stepping back from day 1 moves to the previous month's last day; on day 1 of month 1
      // nothing changes.
      if (day > 1) --day;
      else if (month > 1){
        --month;
        day = monthLength[month - 1];
      }
      grid = buildGrid(month);
      repaint();
    }
    // Right arrow
    if (keyCode == -4) {
      if (day < monthLength[month - 1]) ++day;
      else if (month < 12) {
        ++month;
        day = 1;
      }
      grid = buildGrid(month);
      repaint();
    }
    if (keyCode == Canvas.KEY_NUM4) {
      if (day > 1) --day;
      else if (month > 1){
        --month;
        day = monthLength[month - 1];
      }
      grid = buildGrid(month);
      repaint();
    }
    if (keyCode == Canvas.KEY_NUM6) {
      if (day < monthLength[month - 1]) ++day;
      else if (month < 12) {
        ++month;
        day = 1;
      }
      grid = buildGrid(month);
      repaint();
    }

    // Fire or key 5
    if (keyCode == -5 || keyCode == Canvas.KEY_NUM5) {
      // endDay and initDay both count days from the year's start, so their difference is the
      // number of days moved; e.g. from month 1 day 10 (10) to month 2 day 5 (36) adds 26.
      endDay = monthStart[month - 1] + day;
      Main.dayOffset += endDay - initDay;
      Main.monthOffset = month;
      Main.converter.shiftByDays(Main.dayOffset);
      Main.display.setCurrent(Main.CScreen);
    }

    // Up arrow or key 2
    if (keyCode == -1 || keyCode == Canvas.KEY_NUM2) {
      // Moves up only while day minus 7 stays at 1 or more.
      if (day > 7) day -= 7;
      grid = buildGrid(month);
      repaint();
    }
    // Down arrow or key 8
    if (keyCode == -2 || keyCode == Canvas.KEY_NUM8) {
      // Moves down only when day plus 7 stays in the month: with 31 days, day 24 reaches 31 but
      // day 25 stays put.
      if (day < (monthLength[month - 1] - 6)) day += 7;
      grid = buildGrid(month);
      repaint();
    }
  }

  /* Loads an image; returns null when that fails. */
  static private Image loadImage(final String s) {
    Image t = null;
    try {
      t = Image.createImage(s);

    } catch (final IOException e ) {
      e.printStackTrace();
    }
    return t;
  }

  private byte[][] buildGrid(int month) {
    byte[] flatGrid = new byte[42];
    byte[][] grid = new byte[6][7];

    for (int i = 0; i < 42; ++i)  flatGrid[i] = 0;
    for (int i = firstWeekday[month - 1]; i < firstWeekday[month - 1] + monthLength[month - 1]; ++i) {
      boolean isholiday = false;
      // holidayDays is indexed by the month number itself, not month - 1; setting k to 100 ends
      // the search at the first match.
      for(int k=0;k < CalendarModel.holidayDays[(month)].length;k++){
        if ((i - firstWeekday[month - 1]) + 1 == CalendarModel.holidayDays[(month)][k] ) {
          isholiday = true;
          k = 100;
        }
      }
      // Day of year modulo 7 equals the cell column, as firstWeekday shows (month 2: day 32,
      // column 4), so every day in the last column is a holiday.
      if((monthStart[month-1] + (i-firstWeekday[month-1]) + 1)%7 == 6) isholiday = true;
      if (isholiday) {
        flatGrid[i] = 2;
      }
      else {
        flatGrid[i] = 1;
      }
    }
    // Adding 2 marks the selected day, turning 1 into 3 or 2 into 4.
    flatGrid[day + firstWeekday[month - 1] - 1] = (byte)(flatGrid[day + firstWeekday[month - 1] - 1] + 2);
    for (int i = 0; i < 6; ++i) {
      for (int j = 0; j < 7; ++j) {
        grid[i][j] = flatGrid[(i * 7) + j];
      }
    }
    return grid;
  }

  /**
   * day is set before buildGrid because buildGrid marks the selected day from that field, while
   * month is set afterwards because buildGrid reads only its parameter.
   */
  public final void setDate(int m, int d) {
    day = d;
    initDay = monthStart[m - 1] + d;
    grid = buildGrid(m);
    month = m;
  }
}
