/*
 * Draws a one-month calendar grid on a MIDP Graphics, built around a current date held in a
 * Calendar set to noon. The current day is boxed and marked days are filled in their own color.
 * addDays, subtractDays and handleKey move that date, and updateDate then recomputes the day,
 * weekday, month, day count and first weekday. paint derives the layout in a fixed order: drawGrid
 * sets cellWidth, cellHeight, weekCount and gridLeft, and fillCells, drawToday and drawLabels then
 * read those values. today and markedDays are static, so every instance shares them.
 */
package unnamed;

import com.drareto.core.CoreMidlet;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CalendarCanvas2{
	
	/**
	 * Built by the static initializer; each constructor call then overwrites it through instance =
	 * this.
	 */
	public static CalendarCanvas2 instance = new CalendarCanvas2();
	
	private Image background = null;
	
	private String language;
	/**
	 * Indexed by the 0-based Calendar month; February's extra leap day is added by updateDate and
	 * getMonthLength, not stored here.
	 */
	public final int[] monthLengths = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

    public static int today;
	private int gridTop;
	private Calendar calendar;
	
	/**
	 * Runs 0 for Monday through 6 for Sunday and forms the resource key "d"+todayWeekday for the
	 * weekday name.
	 */
	public int todayWeekday;
	public int month;
    private int dayCount;
    private String dateText;
    private Date currentDate;
    
    private String monthText;
    private String yearText;

    /**
     * One row per month index 0 to 11, each listing marked day numbers; null means nothing is
     * marked.
     */
    private static int[][] markedDays;
    
    /**
     * Calendar.DAY_OF_WEEK of day 1, so 1 is Sunday and 7 is Saturday, which makes the grid's
     * first column Sunday.
     */
    public int firstWeekday;
    public int weekCount;
    public int firstDayOffset;
    /**
     * Stays 0 when (Display.width - 2) divides by 7; for a width of 176, cells are 24 wide, 168 <
     * 174, and gridLeft becomes 3.
     */
    public int gridLeft;
    
    public int columnCount = 7;

    public int cellWidth;
    public int cellHeight;

    private int fontHeight;

    public CalendarCanvas2() {
    	this(CoreMidlet.LANG_SECOND, null);
    }
    
    /**
     * language must be set before updateDate, because updateDate ends by calling checkLanguage,
     * which reads it.
     */
    private CalendarCanvas2(String language, int[][] markedDays) {
    	instance = this;
		CalendarCanvas2.markedDays = markedDays;
        this.language = language;
        if (calendar == null) {
            calendar = Calendar.getInstance(TimeZone.getDefault());
        }
        // Noon, so that the whole-day steps of addDays and subtractDays keep to the date across a
        // daylight-saving change.
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        // This Date is what addDays and subtractDays move; calendar is reset from it after each
        // step.
        currentDate = calendar.getTime();
        updateDate();
        
        checkLanguage();
        
        gridTop = AppConfig.headerHeight;
        fontHeight = FontRenderer.getInstance().getLineHeight();
    }
    
    /**
     * markedDays is assigned after construction because the default constructor stores null into
     * the shared field.
     */
    public static void reset(int[][] markedDays){
    	instance = null;
    	instance = new CalendarCanvas2();
    	CalendarCanvas2.markedDays = markedDays;
    	CoreMidlet.midlet.sem.refresh();
    }
    
    /**
     * drawGrid must run before the cell, today and label passes, since it computes the geometry
     * they use; labels come last so they sit on top.
     */
    public final void paint(Graphics g) {
        try {
        	
            g.setColor(AppConfig.colorBackground);
            g.fillRect(0, 0, Display.width, Display.height - CoreMidlet.FOOTER_HEIGHT);
            
            drawBackground(g);

            drawGrid(g);

            fillCells(g);
        	
        	drawToday(g);
        	
        	drawLabels(g);
        	
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
        
    // loading progress bar
    if(CalendarCanvas.instance.showProgress){
        	
        	// The bar spans 80% of the width from 10% in, at 80% of the height; the fill is
        	// progress*width/6, so on a 240-wide screen width is 192 and progress 3 fills 96.
        	int width = Display.width - (Display.width*20)/100;
        	int height = 6;

        	g.setColor(0);
        	g.drawRect(Display.width*10/100 - 2, Display.height*8/10 - 2, Display.width -(Display.width*20)/100 + 4, height);
        	
        	g.setColor(0);
        	g.fillRect(Display.width*10/100, Display.height*8/10, (CalendarCanvas.progress * width)/6, 3);
        }

    }
    
    /**
     * Example: a 31-day month starting on Saturday (firstWeekday 7) gives 37/7 = 5 remainder 2, so
     * weekCount becomes 6.
     */
    private void drawGrid(Graphics gr) {
        if (gridTop == 0) gridTop = 15;
        gr.setColor(AppConfig.colorGrid);
        cellWidth = (Display.width - 2) / 7;
        weekCount = (firstWeekday + dayCount - 1) / 7;
        if ((firstWeekday + dayCount - 1) % 7 != 0) weekCount++;
        // Since dayCount is at least 28 and firstWeekday at least 1, weekCount is at least 4, so
        // this division never divides by zero; the next line caps height to width to keep cells
        // square.
        cellHeight = (((Display.height - CoreMidlet.FOOTER_HEIGHT) - gridTop) ) / weekCount;
        if (cellHeight > cellWidth) cellHeight = cellWidth;
        if (columnCount * cellWidth < Display.width - 2) {
        	gridLeft = ((Display.width - 2) - columnCount * cellWidth) / 2;
        }
        for (int col = 1; col < columnCount; col++) {
            gr.drawLine(gridLeft + 1 + col * cellWidth, gridTop, gridLeft + 1 + col * cellWidth, gridTop + weekCount * cellHeight);
        }
        for (int row = 1; row < weekCount + 1; row++) {
            gr.drawLine(1, gridTop + row * cellHeight, Display.width - 1, gridTop + row * cellHeight);
        }
    }


    private void drawLabels(Graphics gr) {
        int x;
        int y;
        gr.setColor(AppConfig.colorLabel);
        FontRenderer.getInstance().useEnglishFont = true;
        // Month index 8 (September) still prints as "09"; from index 9 the number already has two
        // digits.
        if(month<9)
        	FontRenderer.drawTextSimple(gr, today+"-0"+(month+1)+"-"+CalendarCanvas.instance.year, 3, (gridTop - fontHeight)/2 + 2, Graphics.TOP | Graphics.LEFT); //Day Date
        else
        	FontRenderer.drawTextSimple(gr, today+"-"+(month+1)+"-"+CalendarCanvas.instance.year, 3, (gridTop - fontHeight)/2 + 2, Graphics.TOP | Graphics.LEFT); //Day Date
        
        FontRenderer.drawTextSimple(gr, (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("d"+todayWeekday), Display.width - 3, (gridTop - fontHeight)/2 + 2, Graphics.TOP | Graphics.RIGHT); //Day Name
        gr.setColor(AppConfig.colorText);
        firstDayOffset = firstWeekday - 1;

        // Starts at the centre of the first day's column; two-digit numbers are drawn 3 pixels
        // further left to look centred.
        x = gridLeft + (cellWidth / 2) + (firstDayOffset * (cellWidth)) - 1;
        y = gridTop + ((cellHeight - fontHeight + 2) / 2);
        for (int day = 1; day < dayCount + 1; day++) {
        	if(isMarked(day)){
        		gr.setColor(AppConfig.colorText);
        	}
            else if (day == today) {
                gr.setColor(AppConfig.colorToday);
            } else gr.setColor(AppConfig.colorText);
            FontRenderer.getInstance().useEnglishFont = true;
            // Applied after the marked check, so today's color wins even on a marked day.
            if(day ==  today)
            	gr.setColor(AppConfig.colorToday);
            	
            if(day <10)
            	FontRenderer.drawText(gr, day+"", x, y + (firstDayOffset / 7) * cellHeight, Graphics.TOP | Graphics.LEFT, false);
            else
            	FontRenderer.drawText(gr, day+"", x-3, y + (firstDayOffset / 7) * cellHeight, Graphics.TOP | Graphics.LEFT, false);
            
            // An offset ending in column 6 means Saturday was just drawn, so x returns to the
            // first column's centre for the next row.
            if (firstDayOffset % 7 == 6) {
                x = gridLeft + (cellWidth / 2);
            } else {
                x += cellWidth;
            }
            firstDayOffset++;
        }
       }
    
    /**
     * Five stacked fills, each inset and drawn over the last, leave a border and light and shadow
     * edges around a dark centre.
     */
    private void drawCellBox(Graphics gr, int x, int y, int w, int h) {
        // outline cell
        gr.setColor(AppConfig.colorCellBorder);
        gr.fillRect(x, y, w, h);
        gr.setColor(AppConfig.colorCellFill);
        gr.fillRect(1 + x, 1 + y, w - 1,cellHeight-3);
        gr.setColor(AppConfig.colorCellLight);
        gr.fillRect(2 + x, 2 + y, w - 2, h - 2);
        gr.setColor(AppConfig.colorCellShadow);
        gr.fillRect(2 + x, 2 + y, w - 3, h - 1 - 2);
        gr.setColor(AppConfig.colorCellDark);
        gr.fillRect(2 + x, 2 + y, w - 4, h - 4);
    }

    private void drawToday(Graphics gr) {
    	
        // Index today+firstWeekday-1 gives row index/7 and column index%7-1; with firstWeekday 4
        // and today 5, index 8 yields row 1, column 0.
        int cellRow = ((today + firstWeekday - 1) / 7);
        int cellCol = (today + firstWeekday - 1) % 7 - 1;
        // This is the slack to the right of the last column: -1 on a 240-wide screen, 2 on a
        // 176-wide one. It widens the first and last columns so they reach the screen edges.
        int rem = Display.width - 2 - (gridLeft + 1 + columnCount * cellWidth);

        // Column -1 means the index was a multiple of 7, that is a Saturday, which belongs in
        // column 6 of the previous row.
        if (cellCol == -1) {
            cellCol = 6;
            cellRow--;
        }
        
        gr.setColor(AppConfig.colorCellDark);
        
        if(cellCol == 0)
        drawCellBox(gr, gridLeft + (cellCol) * cellWidth + 2 - rem, gridTop + cellRow * cellHeight + 1, cellWidth - 2 + rem, cellHeight - 2);
        else if (cellCol == 6)
        drawCellBox(gr, gridLeft + (cellCol) * cellWidth + 2, gridTop + cellRow * cellHeight + 1, cellWidth - 2 + rem, cellHeight - 2);
        else
        drawCellBox(gr, gridLeft + (cellCol) * cellWidth + 2, gridTop + cellRow * cellHeight + 1, cellWidth - 2, cellHeight - 2);
    }
    
    /**
     * Uses the same day-to-cell mapping and edge slack as drawToday; the 3-pixel inset keeps grid
     * lines visible around each fill.
     */
    private void fillCells(Graphics gr) {
    	int rem = Display.width - 2 - (gridLeft + 1 + columnCount * cellWidth);
    	
        for (int day = 1; day <= dayCount; day++) {
            int cellRow = ((day + firstWeekday - 1) / 7);
            int cellCol = (day + firstWeekday - 1) % 7 - 1;

            if (cellCol == -1) {
                cellCol = 6;
                cellRow--;
            }
            if(isMarked(day))
            	gr.setColor(AppConfig.colorMarked);
            else
            gr.setColor(AppConfig.colorBackground);

            if(cellCol == 0)
                gr.fillRect(gridLeft + (cellCol) * cellWidth + 3 - rem, gridTop + cellRow * cellHeight + 1,
                cellWidth - 3 + rem, cellHeight - 2);
            else if (cellCol == 6)
                gr.fillRect(gridLeft + (cellCol) * cellWidth + 3, gridTop + cellRow * cellHeight + 1,
                cellWidth - 3 + rem, cellHeight - 2);
            else
                gr.fillRect(gridLeft + (cellCol) * cellWidth + 3, gridTop + cellRow * cellHeight + 1,
            cellWidth - 3, cellHeight - 2);
        }
    }

	/**
	 * Scans the current month's row linearly; it needs markedDays to hold a row for every month
	 * index the calendar can reach.
	 */
	private boolean isMarked(int day) {
		for(int k = 0; markedDays != null && k< markedDays[month].length; k++){
			if(day == markedDays[month][k]){
					return true;
			}
		}
		return false;
	}

    /**
     * Without an image, only the header band of height gridTop is painted, behind the date and
     * weekday labels.
     */
    private void drawBackground(Graphics g) {
        if (background != null) {
            g.drawImage(background, 0, 0, 0);
        } else {
            g.setColor(AppConfig.colorHeader);
            g.fillRect(0, 0, Display.width, gridTop);
        }
    }
    

    public static CalendarCanvas2 getInstance() {
        if (instance == null) {
            instance =new CalendarCanvas2();
        }
        return instance;
    }
    
    public static int getDayCount() {
        if (instance == null) {
            instance =new CalendarCanvas2();
        }
        return instance.dayCount;
    }

    /**
     * Reads instance.calendar without a null check on instance, so it must run after an instance
     * exists.
     */
    public static int getMonth() {
        if (instance.calendar == null) {
            instance.calendar =Calendar.getInstance(TimeZone.getDefault());
        }
        return instance.calendar.get(Calendar.MONTH);
    }
    
    public static int getYear() {
        if (instance.calendar== null) {
            instance.calendar = Calendar.getInstance(TimeZone.getDefault());
        }
        return instance.calendar.get(Calendar.YEAR);
    }
    
    /**
     * Calendar weekdays map as Monday 2 to 0, Tuesday through Saturday n to n-2, and Sunday 1 to
     * 6.
     */
    private void updateDate(){
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.MONDAY) {
        	todayWeekday = 0;
        } else if (dayOfWeek == Calendar.SUNDAY) {
        	todayWeekday = 6;
        } else {
        	todayWeekday = dayOfWeek - 2;
        }
        
        today = calendar.get(Calendar.DATE);
        if (today < 10) {
            dateText = "0"+ today;
        } else {
            dateText = ""+ today;
        }
        
        month = calendar.get(Calendar.MONTH);
        if (month < 9) {
            monthText = "0"+(month + 1);
        } else {
            monthText = ""+(month + 1);
        }
        
        yearText = ""+(calendar.get(Calendar.YEAR));
        
        
        dayCount = monthLengths[month];

        if (month == 1) { // FEBRUARY
            int year = calendar.get(Calendar.YEAR);
            if (year % 4 == 0) {
                dayCount++;
            }
        }
        
        computeFirstWeekday(month, calendar.get(Calendar.YEAR));
        
        checkLanguage();
    }
    
    /**
     * days may be any count; handleKey passes 1 or 7, and subtractDays mirrors this with the sign
     * reversed.
     */
    public final void addDays(int days) {
        long currentTime =currentDate.getTime();
        // The step is a fixed 24 hours from noon, so a daylight-saving change shifts the time of
        // day but not the date.
        long nextTime = currentTime + 24 * 60 * 60 * 1000L * days;
        currentDate.setTime(nextTime);
        calendar.setTime(currentDate);
        updateDate();
    }
    
    public final void subtractDays(int days) {
        long currentTime =currentDate.getTime();
        long nextTime = currentTime - 24 * 60 * 60 * 1000L * days;
        currentDate.setTime(nextTime);
        calendar.setTime(currentDate);
        updateDate();
    }
    
    /**
     * Works on a separate Calendar so the main calendar's date is left unchanged.
     */
    private int computeFirstWeekday(int month, int year) {

        Calendar c = Calendar.getInstance(TimeZone.getDefault());
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.YEAR, year);
        firstWeekday= c.get(Calendar.DAY_OF_WEEK);

        return firstWeekday;
    }

	public final boolean isLastDayOfMonth(int day, int monthIndex) {
		if(day == getMonthLength(monthIndex)){
			return true;
		}
		return false;
	}
	
	/**
	 * Example: with CalendarCanvas.instance.year 2024 and monthIndex 1, this returns 28 + 1 = 29.
	 */
	public final int getMonthLength(int monthIndex) {
		// February of a leap year of the calendar has 29 days, as updateDate counts them.
		return monthLengths [monthIndex] + (monthIndex == 1 && CalendarCanvas.instance.year % 4 == 0 ? 1 : 0);
	}

	/**
	 * Key 8 and unlisted codes leave the date unchanged; 6000 and 5000 move a week, and 8000 and
	 * 7000 move a day.
	 */
	public final void handleKey(int key) {
			switch (key) {
			case 8:
				return;
				
			case 6000:
				addDays(7);//Next Week
				break;
			
			case 8000:
				addDays(1);//Next Day
				break;

			case 7000:
				subtractDays(1);//Yesterday
				
				break;
			case 5000:
				subtractDays(7);//Last Week
				break;
			}
		
	}

	private void checkLanguage() {
		
		if(language.equals("EN")){
		}else if(language.equals("HI")){
		}
		else if(language.equals("GU")){
		}else if(language.equals("PN")){
		}else if(language.equals("ML")){
		}else if(language.equals("BN")){
		}else if(language.equals("TM")){
		}else if(language.equals("TG")){
		}else if(language.equals("KN")){
		}else if(language.equals("MA")){
		}
	}
}
