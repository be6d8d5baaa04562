package com.drareto.core;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.CalendarCanvas;

/**
 * The start that the host calls: it builds the calendar canvas and runs the paint loop, which
 * repaints the current canvas each time sem is released.
 */
public class CoreMidlet extends MIDlet implements Runnable {
    public static final String LANG_SECOND = "EN";
    /**
     * Height of the soft-key bar at the bottom of the screen.
     */
    public static final int FOOTER_HEIGHT = 20;

    public static CoreMidlet midlet;
    public static boolean isExitApp;
    public static boolean isPaused;

    private static Hashtable resources = new Hashtable();

    public RepaintSignal sem;

    /**
     * The first call builds everything; after a pause it only clears isPaused.
     */
    protected void startApp() {
        if (midlet != null) {
            isPaused = false;
            return;
        }
        midlet = this;
        sem = new RepaintSignal();
        new Thread(this).start();
        new CalendarCanvas().showCanvas();
    }

    protected void pauseApp() {
        isPaused = true;
    }

    protected void destroyApp(boolean unconditional) {
        isExitApp = true;
        sem.release();
    }

    public void exitApp() {
        isExitApp = true;
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * The paint loop: ends once the application exits.
     */
    public void run() {
        while (!isExitApp) {
            try {
                sem.waitFor();
            } catch (InterruptedException e) {
                return;
            }
            if (isExitApp) {
                return;
            }
            Displayable current = Display.getDisplay(this).getCurrent();
            if (current instanceof Canvas) {
                ((Canvas) current).repaint();
                ((Canvas) current).serviceRepaints();
            }
        }
    }

    public static void switchDisplay(Displayable displayable) {
        Display.getDisplay(midlet).setCurrent(displayable);
    }

    /**
     * The language table for lang, the class com.drareto.lang.Resource + lang, made once.
     */
    public static synchronized Hashtable getResource(String lang) {
        Hashtable table = (Hashtable) resources.get(lang);
        if (table == null) {
            try {
                table = (Hashtable) Class.forName("com.drareto.lang.Resource" + lang).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            resources.put(lang, table);
        }
        return table;
    }

    /**
     * The month files keep their key fields as plain ASCII keys, which the tables use as they
     * are, so the text is handed on unchanged.
     */
    public static String asciiToUnicode(String text) {
        return text;
    }
}
