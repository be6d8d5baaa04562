/*
 * Checks a fresh start: the screen right after launch, the texts loaded, and the year check that
 * the base class waited for. Name order is fixed because one test ends the shared MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends RunningMidlet {

    @Test
    public void startLoadsTextsShowsLoadingThenTheYearCheck() throws Exception {
        // Screen 10 is what the canvas held right after the host's main returned, before the year
        // check.
        assertEquals(10, screenAtStart);
        assertEquals("Year Calendar 2010", AppConfig.appName);
        assertArrayEquals(new String[] {"Weekday", "Date"}, CalendarCanvas.instance.pageTexts);
        assertEquals(80, CalendarCanvas.screenId);
        assertShows(text("alrt_yr_invalid"));
        assertEquals("Ok", Display.leftSoftKey);
    }

    @Test
    public void okOnTheYearCheckEndsTheMidlet() throws Exception {
        // Ok on the year check must end the MIDlet and let the host drop it.
        press(LEFT_SOFT);
        assertMidletEnded();
    }
}
