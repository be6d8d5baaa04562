/*
 * FIRE, the right soft key and down reach the exit item on the day page; choosing it does not yet
 * end the midlet, and the left soft key does.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import com.drareto.core.CoreMidlet;

import org.junit.Test;

public class ExitItemTest extends RunningMidlet {

    @Test
    public void theExitItemOnTheDayPageEndsTheMidlet() throws Exception {
        showGrid();
        press(FIRE, RIGHT_SOFT, DOWN);
        assertFalse(CoreMidlet.isExitApp);
        press(LEFT_SOFT);
        assertMidletEnded();
    }
}
