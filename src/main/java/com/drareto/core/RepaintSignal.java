package com.drareto.core;

/**
 * The signal the paint loop waits on: release and refresh both wake it, and signals given while
 * it is painting fold into one more repaint.
 */
public final class RepaintSignal {
    private boolean signalled;

    public final synchronized void release() {
        signalled = true;
        notifyAll();
    }

    public final void refresh() {
        release();
    }

    /**
     * Blocks until the signal is given, then clears it.
     */
    public final synchronized void waitFor() throws InterruptedException {
        while (!signalled) {
            wait();
        }
        signalled = false;
    }
}
