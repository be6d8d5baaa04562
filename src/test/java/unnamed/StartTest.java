package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drareto.core.CoreMidlet;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends RunningMidlet {

    @Test
    public void job1StartLoadsTextsShowsLoadingThenTheYearCheck() throws Exception {
        assertEquals(10, screenAtStart);
        assertEquals("Year Calendar 2010", AppConfig.appName);
        assertArrayEquals(new String[] {"Weekday", "Date"}, CalendarCanvas.instance.pageTexts);
        assertEquals(80, CalendarCanvas.screenId);
        assertShows(text("alrt_yr_invalid"));
        assertEquals("Ok", Display.leftSoftKey);
    }

    @Test
    public void job7OkOnTheYearCheckEndsTheMidlet() throws Exception {
        press(LEFT_SOFT);
        waitFor("the host to drop the MIDlet", new Check() {
            boolean done() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof CoreMidlet);
            }
        });
        assertTrue(CoreMidlet.isExitApp);
    }
}
