/*
 * Drives the running MIDlet through its menu, message and list screens, using the raw key presses
 * and reflective reads that RunningMidlet provides. The first test opens the grid's menu, walks to
 * each of its first three items and back, and checks screen ids and shown texts. The next two
 * check how the message box wraps and scrolls, and how a list's window follows its selection. All
 * three share the one MIDlet the base class started, so the first two put up the screen they need
 * before pressing keys.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuScreensTest extends RunningMidlet {

    /**
     * Reads the message box's private index of its top shown row by reflection; it is 0 when the
     * text starts at the top.
     */
    private static int firstRow() throws Exception {
        return ((Integer) field(messageBox(), "firstRow")).intValue();
    }

    @Test
    public void gridMenuOpensAboutDisclaimerAndHelpAndOkReturns() throws Exception {
        // The start leaves screen 80 showing, so the grid (screen 40) is put up first.
        showGrid();
        press(RIGHT_SOFT);
        assertTrue(MenuScreen.active);
        assertEquals("Cancel", Display.rightSoftKey);
        // Collects the labels of the first totalItems entries, in menu order.
        String[] labels = new String[MenuScreen.instance.totalItems];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = MenuScreen.instance.entries[i].label;
        }
        assertArrayEquals(new String[] {text("about"), text("discl"), text("help"), text("exit")}, labels);
        // A second right soft press cancels the menu without picking anything.
        press(RIGHT_SOFT);
        assertFalse(MenuScreen.active);

        // FIRE picks the first item, which shows the name and version on screen 70.
        press(RIGHT_SOFT, FIRE);
        assertEquals(70, CalendarCanvas.screenId);
        assertShows(AppConfig.appName + "\n" + AppConfig.version);
        press(LEFT_SOFT);
        assertEquals(40, CalendarCanvas.screenId);

        // One DOWN moves to the disclaimer, and here left soft picks it as FIRE did.
        press(RIGHT_SOFT, DOWN, LEFT_SOFT);
        assertEquals(60, CalendarCanvas.screenId);
        assertShows(AppConfig.disclaimer);
        press(FIRE);
        assertEquals(40, CalendarCanvas.screenId);

        press(RIGHT_SOFT, DOWN, DOWN, FIRE);
        assertEquals(90, CalendarCanvas.screenId);
        assertShows(AppConfig.help);
        // On help, DOWN scrolls one line; the second of the two UP presses finds row 0 and stays
        // there.
        press(DOWN);
        assertEquals(1, firstRow());
        press(UP, UP);
        assertEquals(0, firstRow());
        press(LEFT_SOFT);
        assertEquals(40, CalendarCanvas.screenId);
    }

    /** Lines fit the screen, and down stops once the last line shows. */
    @Test
    public void messageLinesFitTheWidthAndScrollStopsAtTheEnd() throws Exception {
        // Each wrapped row must fit the width less 8 pixels of margin.
        CalendarCanvas.instance.setScreen(90);
        MessageBox box = messageBox();
        for (int i = 0; i < rows().size(); i++) {
            assertTrue(FontRenderer.getInstance().stringWidth((String) rows().elementAt(i)) <= Display.width - 8);
        }
        int lineHeight = FontRenderer.getInstance().getLineHeight();
        int visible = (Display.height - com.drareto.core.CoreMidlet.FOOTER_HEIGHT - box.top) / lineHeight;
        // One press per row is more than enough to reach the end, so the window must stop where
        // the last row is at the bottom.
        for (int i = 0; i < rows().size(); i++) {
            box.handleKey(6000);
        }
        assertEquals(rows().size() - visible, firstRow());
    }

    /** The window holds the selection as it moves and never runs past either end. */
    @Test
    public void listWindowFollowsTheSelection() {
        // Five items in three rows: the downward steps stop at item 4 with rows 2 to 4 shown, and
        // going back to 1 moves the window up only once the selection passes row 2.
        ListScreen list = new ListScreen("");
        list.visibleRows = 3;
        for (int i = 0; i < 5; i++) {
            list.addItem("item " + i, null, null, i + 1);
        }
        for (int i = 0; i < 6; i++) {
            list.focus(6000);
        }
        assertEquals(4, list.selection);
        assertEquals(2, list.firstVisible);
        assertEquals(4, list.lastVisible);
        list.focus(5000);
        list.focus(5000);
        list.focus(5000);
        assertEquals(1, list.selection);
        assertEquals(1, list.firstVisible);
        assertEquals(3, list.lastVisible);
    }
}
