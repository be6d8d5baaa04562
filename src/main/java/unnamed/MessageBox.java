package unnamed;

import com.drareto.core.CoreMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A text laid out in lines no wider than the screen, drawn from top down to the soft-key bar with
 * FontRenderer, an optional image above it; up and down scroll it a line at a time.
 */
public final class MessageBox {
    private static final int MARGIN = 4;

    public int top;
    private Vector rows = new Vector();
    private int firstRow;
    private Image image;

    public final void reset() {
        rows.removeAllElements();
        firstRow = 0;
        image = null;
    }

    /**
     * Shows text, with image above it when one is given; title, titleImage and footer are not
     * drawn.
     */
    public final void show(String title, Image titleImage, String text, Image image, String footer) {
        reset();
        this.image = image;
        int maxWidth = Display.width - 2 * MARGIN;
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            layoutParagraph(text.substring(start, end), maxWidth);
            start = end + 1;
        }
    }

    /**
     * Breaks one paragraph between words; a word wider than the line is broken between
     * characters.
     */
    private void layoutParagraph(String paragraph, int maxWidth) {
        FontRenderer font = FontRenderer.getInstance();
        String line = "";
        int start = 0;
        while (start <= paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end < 0) {
                end = paragraph.length();
            }
            String word = paragraph.substring(start, end);
            start = end + 1;
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= maxWidth) {
                line = joined;
                continue;
            }
            if (line.length() > 0) {
                rows.addElement(line);
            }
            while (font.stringWidth(word) > maxWidth && word.length() > 1) {
                int cut = word.length() - 1;
                while (cut > 1 && font.stringWidth(word.substring(0, cut)) > maxWidth) {
                    cut--;
                }
                rows.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }
            line = word;
        }
        rows.addElement(line);
    }

    private int textTop() {
        return image == null ? top : top + image.getHeight() + 2;
    }

    private int visibleRows() {
        return (Display.height - CoreMidlet.FOOTER_HEIGHT - textTop()) / FontRenderer.getInstance().getLineHeight();
    }

    public final void paint(Graphics g) {
        if (image != null) {
            g.drawImage(image, Display.centerX, top, Graphics.HCENTER | Graphics.TOP);
        }
        g.setColor(AppConfig.colorText);
        int lineHeight = FontRenderer.getInstance().getLineHeight();
        int y = textTop();
        int last = firstRow + visibleRows();
        for (int i = firstRow; i < last && i < rows.size(); i++) {
            FontRenderer.drawTextSimple(g, (String) rows.elementAt(i), MARGIN, y, Graphics.TOP | Graphics.LEFT);
            y += lineHeight;
        }
    }

    /**
     * Up (5000) scrolls back a line, down (6000) forward while lines remain below the screen.
     */
    public final void handleKey(int key) {
        if (key == 5000 && firstRow > 0) {
            firstRow--;
        } else if (key == 6000 && firstRow + visibleRows() < rows.size()) {
            firstRow++;
        }
    }
}
