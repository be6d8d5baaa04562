package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drareto.core.CoreMidlet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet in MicroEmulator's headless host, as the README's start command does, and
 * waits for the year check; Surefire gives every test class a JVM of its own.
 */
public abstract class RunningMidlet {
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, FIRE = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    static final int STAR = 42, POUND = 35, CLEAR = -8;

    static int screenAtStart;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[] {"--appclassloader", "system", CoreMidlet.class.getName()});
        screenAtStart = CalendarCanvas.screenId;
        waitFor("the year check", new Check() {
            boolean done() {
                return CalendarCanvas.screenId == 80;
            }
        });
    }

    abstract static class Check {
        abstract boolean done() throws Exception;
    }

    static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!check.done()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The MIDlet has exited and the host has dropped it. */
    static void assertMidletEnded() throws Exception {
        waitFor("the host to drop the MIDlet", new Check() {
            boolean done() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof CoreMidlet);
            }
        });
        assertTrue(CoreMidlet.isExitApp);
    }

    /** Opens the grid behind the year check and lets it paint. */
    static void showGrid() throws Exception {
        MenuScreen.active = false;
        CalendarCanvas.instance.setScreen(40);
        settle();
    }

    /** Sends a raw key code as the emulator does and waits until the MIDlet has handled it. */
    static void press(int... codes) throws Exception {
        for (int code : codes) {
            Thread.sleep(160);
            MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
            settle();
        }
    }

    static void type(String keys) throws Exception {
        for (int i = 0; i < keys.length(); i++) {
            press(keys.charAt(i));
        }
    }

    /** Waits for the events queued so far, then paints a frame; an ended MIDlet handles none. */
    static void settle() throws Exception {
        final boolean[] ran = new boolean[1];
        javax.microedition.lcdui.Display.getDisplay(CoreMidlet.midlet).callSerially(new Runnable() {
            public void run() {
                ran[0] = true;
            }
        });
        waitFor("the event queue", new Check() {
            boolean done() {
                return ran[0] || CoreMidlet.isExitApp;
            }
        });
        if (!CoreMidlet.isExitApp) {
            CalendarCanvas.instance.repaint();
            CalendarCanvas.instance.serviceRepaints();
        }
    }

    static String text(String key) {
        return (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get(key);
    }

    static Object field(Object target, String name) throws Exception {
        Class type = target instanceof Class ? (Class) target : target.getClass();
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target instanceof Class ? null : target);
    }

    static Object call(Object target, String name, Class type, Object argument) throws Exception {
        Method method = target.getClass().getDeclaredMethod(name, type);
        method.setAccessible(true);
        return method.invoke(target, argument);
    }

    static MessageBox messageBox() throws Exception {
        return (MessageBox) field(CalendarCanvas.instance, "messageBox");
    }

    static Vector rows() throws Exception {
        return (Vector) field(messageBox(), "rows");
    }

    /** The message box's lines, joined by spaces. */
    static String shown() throws Exception {
        StringBuffer shown = new StringBuffer();
        for (int i = 0; i < rows().size(); i++) {
            shown.append(i == 0 ? "" : " ").append(rows().elementAt(i));
        }
        return shown.toString();
    }

    /** The message box shows text, its line breaks falling anywhere a space or break stands. */
    static void assertShows(String text) throws Exception {
        assertEquals(text.replace('\n', ' '), shown());
    }

    /** The day page as screen 30 shows it for a date of the calendar's year. */
    static String page(int day, int month) {
        int weekday = (new GregorianCalendar(2010, month - 1, day).get(Calendar.DAY_OF_WEEK) + 5) % 7;
        return "Weekday " + text("d" + weekday) + "\n\nDate " + day + (month < 10 ? "-0" : "-") + month + "-2010";
    }

    /** From screen 30: the menu's first item, then the digits and Go. */
    static void goToDate(String ddmm) throws Exception {
        press(RIGHT_SOFT, FIRE);
        type(ddmm);
        press(LEFT_SOFT);
    }

    /** Paints the canvas into an image and returns its pixels, row by row. */
    static int[] frame() {
        Image image = Image.createImage(Display.width, Display.height);
        CalendarCanvas.instance.paint(image.getGraphics());
        int[] pixels = new int[Display.width * Display.height];
        image.getRGB(pixels, 0, Display.width, 0, 0, Display.width, Display.height);
        return pixels;
    }
}
