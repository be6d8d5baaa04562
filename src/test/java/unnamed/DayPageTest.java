/*
 * Drives the running midlet by key presses from the grid into the day page, and checks the screen
 * id, the shown day and month and the page text that CalendarCanvas puts up; RunningMidlet
 * supplies the key helpers and the expected page texts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DayPageTest extends RunningMidlet {

    @Test
    public void fireOnTheGridShowsTheDaysRecordAndFireGoesBack() throws Exception {
        showGrid();
        press(FIRE);
        Calendar today = Calendar.getInstance();
        // Calendar counts months from 0, while the canvas and lastMonth count them from 1, hence
        // the + 1.
        int day = today.get(Calendar.DATE), month = today.get(Calendar.MONTH) + 1;
        assertEquals(30, CalendarCanvas.screenId);
        assertEquals(day, CalendarCanvas.instance.day);
        assertEquals(month, CalendarCanvas.instance.month);
        assertEquals(month, CalendarCanvas.lastMonth);
        assertShows(page(day, month));
        // A second FIRE leaves the day page for screen 40.
        press(FIRE);
        assertEquals(40, CalendarCanvas.screenId);
    }

    @Test
    public void leftAndRightStepAcrossMonthAndYearEnds() throws Exception {
        showGrid();
        press(FIRE);
        // From 31 December, right wraps to 1 January, whose page starts with the event line, and
        // left wraps back to December.
        goToDate("3112");
        press(RIGHT);
        assertEquals(1, CalendarCanvas.lastMonth);
        assertShows(text("evnt") + " New Year's Day\n\n" + page(1, 1));
        press(LEFT);
        assertEquals(12, CalendarCanvas.lastMonth);
        assertShows(page(31, 12));

        goToDate("3101");
        press(RIGHT);
        assertEquals(2, CalendarCanvas.lastMonth);
        // Right from 31 January lands on February, whose monthData holds 28 days.
        assertEquals(28, CalendarCanvas.instance.monthData.length);
        assertShows(page(1, 2));
        press(LEFT);
        assertShows(page(31, 1));
    }
}
