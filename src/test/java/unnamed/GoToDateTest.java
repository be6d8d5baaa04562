/*
 * Exercises going to a date: the day page's menu opens screen 50 with the DatePicker, the left
 * soft key submits, and CalendarCanvas either raises an alert or shows the chosen day. The private
 * state (the static datePicker, the instance's alertCode, validateDate) is reached through the
 * field and call helpers, and the typing goes through the same key path as a user.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GoToDateTest extends RunningMidlet {

    private static DatePicker picker() throws Exception {
        return (DatePicker) field(CalendarCanvas.class, "datePicker");
    }

    private static int alertCode() throws Exception {
        return ((Integer) field(CalendarCanvas.instance, "alertCode")).intValue();
    }

    private static void openPicker() throws Exception {
        showGrid();
        press(FIRE, RIGHT_SOFT);
        // The menu lists go-to-date then exit, compared by their texts in the language table.
        assertArrayEquals(new String[] {text("gotodt"), text("exit")},
                new String[] {MenuScreen.instance.entries[0].label, MenuScreen.instance.entries[1].label});
        press(FIRE);
        assertEquals(50, CalendarCanvas.screenId);
    }

    @Test
    public void pickerAlertsOnBadDatesAndShowsAGoodOne() throws Exception {
        openPicker();
        // Three digits give alert 800 with the format text; the left soft key dismisses it, puts
        // alertCode back to -1 and empties the box. Then 3102 has four digits but is no real date,
        // which gives 500 with the day text.
        type("123");
        press(LEFT_SOFT);
        assertEquals(800, alertCode());
        assertTrue(shown().endsWith(text("alrt_frmt")));
        press(LEFT_SOFT);
        assertEquals(-1, alertCode());
        assertEquals("", picker().getText());
        type("3102");
        press(LEFT_SOFT);
        assertEquals(500, alertCode());
        assertTrue(shown().endsWith(text("alrt_dd")));
        press(LEFT_SOFT);
        // Star empties the box even after digits were typed.
        type("31*");
        assertEquals("", picker().getText());
        type("3112");
        press(LEFT_SOFT);
        assertEquals(30, CalendarCanvas.screenId);
        assertShows(page(31, 12));
        // Right soft, FIRE and right soft from the day page end back on screen 30.
        press(RIGHT_SOFT, FIRE, RIGHT_SOFT);
        assertEquals(30, CalendarCanvas.screenId);
    }

    @Test
    public void validateDateAcceptsOnlyRealDatesOf2010() throws Exception {
        // Texts of length 3 or 5 must give 800, four-character texts that are no date of 2010 must
        // give 500 (2902 since 2010 is not a leap year, 0113 for month 13, ab12 for letters), and
        // real dates -1.
        String[] bad800 = {"123", "12345"};
        String[] bad500 = {"0012", "1200", "3201", "2902", "3104", "0113", "ab12"};
        String[] good = {"2802", "3004", "3112"};
        for (int i = 0; i < bad800.length; i++) {
            assertEquals(bad800[i], 800, validate(bad800[i]));
        }
        for (int i = 0; i < bad500.length; i++) {
            assertEquals(bad500[i], 500, validate(bad500[i]));
        }
        for (int i = 0; i < good.length; i++) {
            assertEquals(good[i], -1, validate(good[i]));
        }
    }

    private static int validate(String text) throws Exception {
        return ((Integer) call(CalendarCanvas.instance, "validateDate", String.class, text)).intValue();
    }

    /** At most four digits, typed at the cursor; the clear key deletes before it; * empties. */
    @Test
    public void pickerEditsAtTheCursorHighlightsTheTypedCellAndBlinks() throws Exception {
        openPicker();
        // Four digits leave the last cell, index 3, highlighted; a fifth is refused since the box
        // takes at most columns digits.
        type("1234");
        assertEquals(3, picker().highlighted);
        assertTrue(picker().keyPressed);
        type("5");
        assertEquals("1234", picker().getText());
        // With the cursor at 4, two lefts bring it to 2 and CLEAR deletes the 2, turning 1234 into
        // 134 with the cursor at 1, so the 9 goes in there to give 1934.
        press(LEFT, LEFT, CLEAR);
        assertEquals("134", picker().getText());
        type("9");
        assertEquals("1934", picker().getText());
        // Right stops at the end of the text, so the third RIGHT does nothing and CLEAR removes
        // the final 4.
        press(RIGHT, RIGHT, RIGHT, CLEAR);
        assertEquals("193", picker().getText());
        // The highlight is cleared about 400 ms after the last digit and the cursor flips every
        // 500 ms on timers, so both are waited for rather than asserted at once.
        waitFor("the highlight to clear", new Check() {
            boolean done() throws Exception {
                return !picker().keyPressed && picker().highlighted == -1;
            }
        });
        final boolean visible = picker().cursorVisible;
        waitFor("the cursor to blink", new Check() {
            boolean done() throws Exception {
                return picker().cursorVisible != visible;
            }
        });
        type("*");
        assertEquals("", picker().getText());
    }
}
