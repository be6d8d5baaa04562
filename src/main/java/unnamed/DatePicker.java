package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The DDMM entry box of screen 50: columns digit cells with a blinking cursor. A typed cell stays
 * highlighted until an ExitTimerTask clears it; a BlinkTask flips the cursor while screen 50 shows.
 */
public final class DatePicker {
    /**
     * Space above the box, for the heading drawn over it.
     */
    public static int topMargin = FontRenderer.getInstance().getLineHeight() + 2;

    public int columns;
    public int height;
    /** The cell typed last, or -1. */
    public int highlighted = -1;
    public boolean keyPressed;
    /** 4 is numeric entry, in which clearing the highlight repaints. */
    public int mode = 4;
    public Timer blinkTimer;
    public boolean cursorVisible = true;

    private int x;
    private int y;
    private int width;
    private StringBuffer text = new StringBuffer();
    private int cursor;

    /**
     * Places the box at x, y, width wide, with padding above and below the digits.
     */
    public final void setBounds(int x, int y, int width, int padding) {
        this.x = x;
        this.y = y;
        this.width = width;
        height = FontRenderer.getInstance().getLineHeight() + 2 * padding;
    }

    public final String getText() {
        return text.toString();
    }

    /**
     * Digits go in at the cursor, at most columns of them; * empties the box, 4000 deletes the
     * digit before the cursor, 7000 and 8000 move the cursor.
     */
    public final void handleKey(int key) {
        if (key == Canvas.KEY_STAR) {
            text.setLength(0);
            cursor = 0;
        } else if (key == 4000) {
            if (cursor > 0) {
                text.deleteCharAt(--cursor);
            }
        } else if (key == 7000) {
            if (cursor > 0) {
                cursor--;
            }
        } else if (key == 8000) {
            if (cursor < text.length()) {
                cursor++;
            }
        } else if (key >= Canvas.KEY_NUM0 && key <= Canvas.KEY_NUM9 && text.length() < columns) {
            text.insert(cursor, (char) key);
            highlighted = cursor++;
            keyPressed = true;
            Timer timer = new Timer();
            timer.schedule(new ExitTimerTask(timer, this), 400);
        }
    }

    public final void paint(Graphics g) {
        if (blinkTimer == null) {
            blinkTimer = new Timer();
            blinkTimer.schedule(new BlinkTask(blinkTimer, this), 500, 500);
        }
        int cellWidth = width / columns;
        for (int i = 0; i < columns; i++) {
            int cellX = x + i * cellWidth;
            if (keyPressed && i == highlighted) {
                g.setColor(AppConfig.colorMarked);
                g.fillRect(cellX, y, cellWidth - 2, height);
            }
            g.setColor(AppConfig.colorText);
            g.drawRect(cellX, y, cellWidth - 2, height);
            if (i < text.length()) {
                FontRenderer.drawTextSimple(g, String.valueOf(text.charAt(i)), cellX + cellWidth / 2,
                        y + height / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
        if (cursorVisible) {
            int cursorX = x + cursor * cellWidth - 1;
            g.drawLine(cursorX, y + 2, cursorX, y + height - 2);
        }
    }
}
