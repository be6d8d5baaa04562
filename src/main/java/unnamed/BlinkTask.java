/*
 * Each timer tick flips the DatePicker's cursorVisible flag and requests a repaint; once
 * MenuScreen is active or CalendarCanvas.screenId is not 50, it cancels the timer and clears
 * blinkTimer.
 */
package unnamed;

import com.drareto.core.CoreMidlet;

import java.util.Timer;
import java.util.TimerTask;

public final class BlinkTask extends TimerTask {
    public Timer timer;
    public DatePicker state;

    public BlinkTask(Timer timer, DatePicker state) {
        this.timer = timer;
        this.state = state;
    }

    public final void run() {
        if (MenuScreen.active || CalendarCanvas.screenId != 50) {
            timer.cancel();
            state.blinkTimer = null;
        } else {
            state.cursorVisible = !state.cursorVisible;
            CoreMidlet.midlet.sem.refresh();
        }
    }
}
