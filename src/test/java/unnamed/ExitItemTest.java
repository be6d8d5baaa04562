package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drareto.core.CoreMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitItemTest extends RunningMidlet {

    @Test
    public void job7TheExitItemOnTheDayPageEndsTheMidlet() throws Exception {
        showGrid();
        press(FIRE, RIGHT_SOFT, DOWN);
        assertFalse(CoreMidlet.isExitApp);
        press(LEFT_SOFT);
        waitFor("the host to drop the MIDlet", new Check() {
            boolean done() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof CoreMidlet);
            }
        });
        assertTrue(CoreMidlet.isExitApp);
    }
}
