/*
 * Shows an array of strings as a menu panel drawn above the footer, using ListScreen's entries,
 * selection and scroll state for the rows. appendItems turns the strings into ListScreen rows,
 * activate and deactivate set the static active flag that BlinkTask checks on each tick, and
 * paintMenu draws the visible rows and then restores the full-screen clip. Rows are 20 pixels
 * tall, or 24 on screens at least 240 pixels wide, and at most visibleRows of them are shown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends ListScreen {
    private int offsetX;
    private int offsetY;
    /**
     * Screen width minus 6, set by drawItems; setItems copies it into contentWidth, so it is 0
     * until the first paint.
     */
    private int itemWidth;
    private int itemCount;
    private String[] items;

    public static MenuScreen instance;
    public static boolean active;

    /**
     * Private: instances come from create or activate, and each new menu stores itself in
     * instance.
     */
    private MenuScreen() {
        super("");
        instance = this;
    }

    public static MenuScreen create() {
        return new MenuScreen();
    }

    /**
     * Creates the shared menu if missing and marks it active, which makes a running BlinkTask
     * cancel its timer on its next tick.
     */
    public final void activate() {
        if (instance == null) {
            instance = new MenuScreen();
        }
        active = true;
        ListScreen.current = null;
        ListScreen.invalidate();
    }

    /**
     * Returns the selection to the first row and resets every item; items must already be set,
     * since items.length is read.
     */
    public final void deactivate() {
        active = false;
        ListScreen.invalidate();
        ListScreen.current = null;
        setSelected(0, true);
        for (int i = 0; i < items.length; i++) {
            resetItem(i);
        }
    }

    /**
     * Rows are added without a styled selection, so each gets a numbered icon index.
     */
    public final void appendItems(int x, int y, String[] items, int scrollIndicator) {
        addItems(x, y, items, scrollIndicator, -1, false);
    }

    private void addItems(int x, int y, String[] items, int scrollIndicator, int selectedIndex, boolean wrap) {
        setItems(items, selectedIndex, wrap);
    }

    private void setItems(String[] items, int selectedIndex, boolean wrap) {
        this.items = items;
        itemCount = this.items.length;

        // Height left for rows after header, footer and a 20-pixel margin; visibleRows is that
        // divided by 20. With height 320, header 30 and footer 30 this is 240, so 12 rows.
        int menuBottom = Display.height - AppConfig.headerHeight - AppConfig.footerHeight - 20;
        contentWidth = itemWidth;
        setMargin(10);
        clear();
        visibleRows = menuBottom / 20;

        for (int i = 0; i < itemCount; i++) {
            int iconIndex = i + 1;
            // Icon indexes 1, 2, ... are given only when there are at most 11 items; longer lists
            // get -1.
            if (itemCount > 11) {
                iconIndex = -1;
            }

            // A selectedIndex other than -1 builds styled rows without icons.
            if (selectedIndex != -1) {
                addStyledItem(this.items[i], null, null, -1, selectedIndex, wrap);
            } else {
                addItem(this.items[i], null, null, iconIndex);
            }
        }
        setSelected(0, true);
    }

    public final void paintMenu(Graphics g) {
        drawItems(g, offsetX, offsetY);
        // drawItems leaves the clip narrowed to the menu, so it is widened again for later
        // painting.
        g.setClip(0, 0, Display.width, Display.height);
    }

    public final void scrollTo(int key) {
        focus(key);
    }

    private void drawItems(Graphics g, int x, int y) {
        // The panel holds the lesser of itemCount and visibleRows rows; with 14 items, 12
        // visibleRows and 24-pixel rows it is 288 pixels tall and ends footerHeight + 2 pixels
        // above the bottom.
        int visibleItems = itemCount < visibleRows ? itemCount : visibleRows;
        int itemHeight = 20;
        if (Display.width >= 240) {
            itemHeight += 4;
        }
        int startY = Display.height - (AppConfig.footerHeight + (itemHeight * visibleItems) + 2);
        itemWidth = Display.width - 6;

        try {
            int drawY = startY;
            g.setColor(AppConfig.menuBorderColor);
            // The border colour fills a rectangle one pixel larger than the rows; each row is then
            // painted at x 4 one pixel shorter, leaving border lines around and between rows.
            g.fillRect(3, drawY - 1, itemWidth + 1, (itemHeight * visibleItems) + 1);
            g.setClip(3, startY, itemWidth, itemHeight * visibleItems);

            int clipWidth = (3 + itemWidth - 3);
            contentWidth = clipWidth;

            if (totalItems > 0) {
                // firstVisible and lastVisible come from ListScreen's scroll state; drawY moves
                // down one row height per item drawn.
                for (int i = firstVisible; i <= lastVisible; i++) {
                    g.setColor(AppConfig.menuItemColor);
                    g.fillRect(4, drawY + 0, itemWidth - 2, itemHeight - 1);

                    // The selected row gets its own background and is drawn by drawSelectedItem,
                    // with grey text when disabled.
                    if (selection == i) {
                        try {
                            g.setColor(AppConfig.menuSelectedColor);
                            g.fillRect(4, drawY + 0, itemWidth - 2, itemHeight - 1);

                            int textColor = AppConfig.menuSelectedTextColor;
                            // disabled entries are drawn in grey
                            if (entries[i].disabled) {
                                textColor = 10066329;
                            }

                            drawSelectedItem(g, entries[i].label + entries[i].suffix, entries[i].subtitle,
                                    AppConfig.menuSelectedColor, textColor, 5, drawY + 1, itemWidth - 2 - 3, itemHeight);

                            g.setClip(3, startY, itemWidth, itemHeight * visibleItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (entries[i].disabled) {
                            g.setColor(10066329);
                        } else {
                            g.setColor(AppConfig.menuTextColor);
                        }
                        // Rows with a subtitle show the label at the top and the subtitle at the
                        // bottom; others centre the label vertically.
                        if (entries[i].subtitle != null) {
                            FontRenderer.drawTextSimple(g, entries[i].label + entries[i].suffix, 5, drawY + 1, Graphics.TOP | Graphics.LEFT);
                            FontRenderer.drawTextSimple(g, entries[i].subtitle, 5, drawY + itemHeight, Graphics.BOTTOM | Graphics.LEFT);
                        } else {
                            FontRenderer.drawTextSimple(g, entries[i].label + entries[i].suffix, 5, drawY + (itemHeight / 2), Graphics.VCENTER | Graphics.LEFT);
                        }
                    }

                    drawY += itemHeight;
                }

                // A scroll bar is drawn only when there are more items than visibleRows.
                if (totalItems > visibleRows) {
                    ListScreen.drawScrollBar(g, 0, startY, 3 + itemWidth, itemHeight * visibleItems, 7, selection, totalItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
