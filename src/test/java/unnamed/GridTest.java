/*
 * Checks the month grid against java.util.Calendar: keys move the selected date while assertGridAt
 * compares it with a Calendar stepped by the same amount, and a second test samples frame pixels
 * to see which day cells are boxed or filled. CalendarCanvas2 counts months from 0 and
 * CalendarCanvas from 1, so both are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;

import org.junit.Test;

public class GridTest extends RunningMidlet {

    private static void assertGridAt(Calendar date) {
        assertEquals(date.get(Calendar.DATE), CalendarCanvas2.today);
        assertEquals(date.get(Calendar.MONTH), CalendarCanvas2.instance.month);
        assertEquals(date.get(Calendar.MONTH) + 1, CalendarCanvas.instance.month);
    }

    @Test
    public void arrowsMoveADayOrAWeekAndPoundStarAMonth() throws Exception {
        showGrid();
        Calendar date = Calendar.getInstance();
        assertGridAt(date);
        // (DAY_OF_WEEK + 5) % 7 turns Calendar's Sunday-first count into the grid's index, so
        // Monday 2 gives 0 and Sunday 1 gives 6; the two are compared through the d0 to d6 texts.
        assertEquals(text("d" + (date.get(Calendar.DAY_OF_WEEK) + 5) % 7),
                text("d" + CalendarCanvas2.instance.todayWeekday));
        press(RIGHT);
        date.add(Calendar.DATE, 1);
        assertGridAt(date);
        press(DOWN);
        date.add(Calendar.DATE, 7);
        assertGridAt(date);
        // Up and left together step back 8 days.
        press(UP, LEFT);
        date.add(Calendar.DATE, -8);
        assertGridAt(date);

        showGrid();
        date = Calendar.getInstance();
        press(POUND);
        // # goes to the 1st of next month except in December, where the date stays.
        if (date.get(Calendar.MONTH) < 11) {
            date.add(Calendar.MONTH, 1);
            date.set(Calendar.DATE, 1);
        }
        assertGridAt(date);
        press(STAR);
        // * goes to the last day of the previous month, found as day 1 minus one day, except in
        // January.
        if (date.get(Calendar.MONTH) > 0) {
            date.set(Calendar.DATE, 1);
            date.add(Calendar.DATE, -1);
        }
        assertGridAt(date);

        // # with the menu open closes it and, like # outside it, goes no further than December.
        for (int i = 0; i < 11 && CalendarCanvas.instance.month < 12; i++) {
            press(POUND);
        }
        press(RIGHT_SOFT, POUND);
        assertFalse(MenuScreen.active);
        assertEquals(12, CalendarCanvas.instance.month);
        assertEquals(11, CalendarCanvas2.instance.month);
    }

    /** Today's cell is boxed; the days of dayGroups for the month are filled, the others not. */
    @Test
    public void todayIsBoxedAndTheMonthsDayGroupIsFilled() throws Exception {
        showGrid();
        CalendarCanvas2 grid = CalendarCanvas2.instance;
        // dayGroups is indexed by the grid's 0-based month.
        int[] group = ((int[][]) field(CalendarCanvas.instance, "dayGroups"))[grid.month];
        int[] pixels = frame();
        // Only days 1 to 28 are sampled, so every month has all of them.
        for (int day = 1; day <= 28; day++) {
            // Slot counts cells from the month's first weekday, firstWeekday 1 putting day 1 in
            // slot 0, and the point sampled lies 5 and 3 pixels into the cell. For example,
            // firstWeekday 3 and day 10 give slot 11, column 4, row 1.
            int slot = day + grid.firstWeekday - 2;
            int x = grid.gridLeft + (slot % 7) * grid.cellWidth + 5;
            int y = AppConfig.headerHeight + (slot / 7) * grid.cellHeight + 3;
            int colour = pixels[y * Display.width + x] & 0xffffff;
            boolean marked = false;
            for (int i = 0; i < group.length; i++) {
                marked |= group[i] == day;
            }
            // Today's cell must read colorCellDark, a day of the group colorMarked, and any other
            // day the background colour.
            int expected = day == CalendarCanvas2.today ? AppConfig.colorCellDark
                    : marked ? AppConfig.colorMarked : AppConfig.colorBackground;
            assertEquals("day " + day, expected, colour);
        }
    }
}
