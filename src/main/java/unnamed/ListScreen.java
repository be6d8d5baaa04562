package unnamed;

import com.drareto.core.CoreMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * A list of entries with one highlighted row (selection) and a window of at most visibleRows rows,
 * firstVisible to lastVisible, that always holds it. Subclasses draw the rows.
 */
public class ListScreen {
    /**
     * The list that last took a key.
     */
    public static ListScreen current;

    public String title;
    public int contentWidth;
    public int visibleRows;
    public int totalItems;
    public int firstVisible;
    public int lastVisible = -1;
    public int selection;
    public Entry[] entries = new Entry[0];
    /**
     * Room kept clear at the right of a highlighted row, beside the scroll bar.
     */
    private int margin;

    public static final class Entry {
        public String label;
        public String suffix = "";
        public String subtitle;
        public boolean disabled;
    }

    public ListScreen(String title) {
        this.title = title;
    }

    public static void invalidate() {
        CoreMidlet.midlet.sem.refresh();
    }

    public final void setMargin(int margin) {
        this.margin = margin;
    }

    public final void clear() {
        entries = new Entry[0];
        totalItems = 0;
        selection = 0;
        firstVisible = 0;
        lastVisible = -1;
    }

    public final void addItem(String label, String suffix, String subtitle, int number) {
        addStyledItem(label, suffix, subtitle, number, -1, false);
    }

    /**
     * Appends an entry; it is highlighted when its index is selected, and a disabled entry keeps
     * the action keys for the list itself.
     */
    public final void addStyledItem(String label, String suffix, String subtitle, int number, int selected,
            boolean disabled) {
        Entry entry = new Entry();
        entry.label = label;
        if (suffix != null) {
            entry.suffix = suffix;
        }
        entry.subtitle = subtitle;
        entry.disabled = disabled;
        Entry[] grown = new Entry[totalItems + 1];
        System.arraycopy(entries, 0, grown, 0, totalItems);
        grown[totalItems] = entry;
        entries = grown;
        totalItems++;
        if (selected == totalItems - 1) {
            selection = selected;
        }
        showSelection();
    }

    /**
     * Highlights row index and slides the window to it; repaint asks for a new frame.
     */
    public final void setSelected(int index, boolean repaint) {
        selection = index;
        showSelection();
        if (repaint) {
            invalidate();
        }
    }

    public final void selectItem(int index) {
        setSelected(index, true);
    }

    public final void resetItem(int index) {
        entries[index].suffix = "";
        entries[index].disabled = false;
    }

    /**
     * Up (5000) and down (6000) move the highlight one row, stopping at either end.
     */
    public final void focus(int key) {
        current = this;
        if (key == 5000 && selection > 0) {
            selection--;
        } else if (key == 6000 && selection < totalItems - 1) {
            selection++;
        }
        showSelection();
    }

    /**
     * True when the list keeps the action on row index itself: a disabled entry does nothing.
     */
    public final boolean handleKey(int index) {
        return entries[index].disabled;
    }

    private void showSelection() {
        int rows = visibleRows < totalItems ? visibleRows : totalItems;
        if (selection < firstVisible) {
            firstVisible = selection;
        } else if (selection > firstVisible + rows - 1) {
            firstVisible = selection - rows + 1;
        }
        if (firstVisible > totalItems - rows) {
            firstVisible = totalItems - rows;
        }
        lastVisible = firstVisible + rows - 1;
    }

    /**
     * Draws the highlighted row in the box x, y, width, height: the text, and the subtitle on a
     * second line when there is one.
     */
    public final void drawSelectedItem(Graphics g, String text, String subtitle, int background, int color,
            int x, int y, int width, int height) {
        g.setColor(background);
        g.fillRect(x, y, width, height - 2);
        g.clipRect(x, y, width - margin, height);
        g.setColor(color);
        if (subtitle != null) {
            FontRenderer.drawTextSimple(g, text, x, y, Graphics.TOP | Graphics.LEFT);
            FontRenderer.drawTextSimple(g, subtitle, x, y + height - 1, Graphics.BOTTOM | Graphics.LEFT);
        } else {
            FontRenderer.drawTextSimple(g, text, x, y - 1 + height / 2, Graphics.VCENTER | Graphics.LEFT);
        }
    }

    /**
     * A bar barWidth wide at the right edge of the box x, y, width, height, whose thumb stands
     * where selection lies in total.
     */
    public static void drawScrollBar(Graphics g, int x, int y, int width, int height, int barWidth,
            int selection, int total) {
        int barX = x + width - barWidth;
        g.setColor(AppConfig.menuBorderColor);
        g.fillRect(barX, y, barWidth, height);
        int thumb = height / total;
        if (thumb < 4) {
            thumb = 4;
        }
        g.setColor(AppConfig.menuSelectedColor);
        g.fillRect(barX + 1, y + ((height - thumb) * selection) / (total - 1), barWidth - 2, thumb);
    }
}
