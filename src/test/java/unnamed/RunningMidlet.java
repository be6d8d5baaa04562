package unnamed;

import static org.junit.Assert.assertTrue;

import com.drareto.core.CoreMidlet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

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
        long end = System.currentTimeMillis() + 5000;
        while (!check.done()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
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

    /** Waits for the events queued so far, then for a repaint; an ended MIDlet handles none. */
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

    /** The message box's laid-out lines, one per line. */
    static String shownText() throws Exception {
        Vector rows = (Vector) field(messageBox(), "rows");
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < rows.size(); i++) {
            text.append(i == 0 ? "" : "\n").append(rows.elementAt(i));
        }
        return text.toString();
    }

    static Hashtable table() {
        return CoreMidlet.getResource(CoreMidlet.LANG_SECOND);
    }
}
