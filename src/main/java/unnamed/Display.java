package unnamed;

import com.drareto.core.CoreMidlet;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The screen's size and centre, as CalendarCanvas.updateLayoutSize finds them, and the soft-key
 * bar drawn over every frame.
 */
public final class Display {
    public static int width;
    public static int height;
    public static int centerX;
    public static int centerY;
    public static String leftSoftKey = "";
    public static String rightSoftKey = "";

    /**
     * Returns null when the resource is missing or is no image.
     */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The soft-key bar: FOOTER_HEIGHT high at the bottom, the left label at its left and the
     * right label at its right, in the device font. With both labels empty, as while loading, no
     * bar is drawn.
     */
    public static void drawSoftKeys(Graphics g) {
        if (leftSoftKey.length() == 0 && rightSoftKey.length() == 0) {
            return;
        }
        int top = height - CoreMidlet.FOOTER_HEIGHT;
        g.setColor(AppConfig.headerColor);
        g.fillRect(0, top, width, CoreMidlet.FOOTER_HEIGHT);
        g.setColor(AppConfig.headerTextColor);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        int y = top + (CoreMidlet.FOOTER_HEIGHT - g.getFont().getHeight()) / 2;
        g.drawString(leftSoftKey, 3, y, Graphics.TOP | Graphics.LEFT);
        g.drawString(rightSoftKey, width - 3, y, Graphics.TOP | Graphics.RIGHT);
    }
}
