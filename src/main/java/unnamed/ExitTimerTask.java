/*
 * Ends a key highlight on its first tick: it sets the DatePicker's highlighted index to -1, clears
 * keyPressed, cancels its timer, and repaints only when mode is 4.
 */
package unnamed;

import com.drareto.core.CoreMidlet;

import java.util.Timer;
import java.util.TimerTask;

public final class ExitTimerTask extends TimerTask {
    public Timer timer;
    public DatePicker state;

    public ExitTimerTask(Timer timer, DatePicker state) {
        this.timer = timer;
        this.state = state;
    }

    public final void run() {
        state.highlighted = -1;
        state.keyPressed = false;
        timer.cancel();
        if (state.mode == 4) {
            CoreMidlet.midlet.sem.refresh();
        }
    }
}
