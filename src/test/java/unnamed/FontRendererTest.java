package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FontRendererTest extends RunningMidlet {
    private static final int W = 120, H = 40;
    private final FontRenderer font = FontRenderer.getInstance();

    /** Draws text in black on white and returns the pixels that are ink. */
    private static boolean[] ink(String text, int x, int y, int anchor, boolean english) {
        // A new mutable image starts white, so with colour 0 only drawn text turns pixels black;
        // the mask is true where the low 24 bits are 0, whatever the alpha.
        Image image = Image.createImage(W, H);
        Graphics g = image.getGraphics();
        g.setColor(0);
        // The renderer is shared, so every call sets the font choice again before drawing.
        FontRenderer.getInstance().useEnglishFont = english;
        FontRenderer.drawTextSimple(g, text, x, y, anchor);
        int[] pixels = new int[W * H];
        image.getRGB(pixels, 0, W, 0, 0, W, H);
        boolean[] ink = new boolean[W * H];
        for (int i = 0; i < pixels.length; i++) {
            ink[i] = (pixels[i] & 0xffffff) == 0;
        }
        return ink;
    }

    /** {left, top, right, bottom} of the ink, or left -1 for none. */
    private static int[] bounds(boolean[] ink) {
        // The box starts as {-1, H, -1, -1} so the first ink pixel sets left, and min and max take
        // over after that; pixels run row by row, so bottom is just the row of the last ink pixel.
        // For example, ink only at index 245 with W 120 gives left 5, top 2, right 5, bottom 2.
        int[] box = {-1, H, -1, -1};
        for (int i = 0; i < ink.length; i++) {
            if (ink[i]) {
                box[0] = box[0] < 0 ? i % W : Math.min(box[0], i % W);
                box[1] = Math.min(box[1], i / W);
                box[2] = Math.max(box[2], i % W);
                box[3] = i / W;
            }
        }
        return box;
    }

    @Test
    public void glyphOffsetsAreRunningSumsOfTheWidthsClosedByThePixelWidth() throws Exception {
        // The first 225 bytes of EN.fnt are the glyph widths: each offset must be the previous
        // offset plus the previous width, offset 224 must equal the font's pixel width, the
        // English font has no advances, and the normal font has 225 spacing widths.
        InputStream in = getClass().getResourceAsStream("/EN.fnt");
        byte[] widths = new byte[225];
        assertEquals(225, in.read(widths));
        in.close();
        int[] offsets = font.englishFont.glyphOffsets;
        for (int i = 1; i < 224; i++) {
            assertEquals(offsets[i - 1] + widths[i - 1], offsets[i]);
        }
        assertEquals(font.englishFont.pixelWidth, offsets[224]);
        assertEquals(0, font.englishFont.advances.length);
        assertEquals(225, font.normalFont.spacingWidths.length);
    }

    /** 1536 + c is drawn and measured with the English font's glyph of c. */
    @Test
    public void theShiftedRangeUsesTheEnglishFont() {
        // The two shifted characters must give the very same pixels as "Ab" drawn with the English
        // font.
        assertArrayEquals(ink("Ab", 0, 0, 20, true), ink("\u0641\u0662", 0, 0, 20, false));
        // Glyph index is the character code minus 32, so 'A' is index 33 and its glyph width is
        // the difference of two neighbouring offsets; the shifted character measures that plus 1,
        // while plain 'A' measures advance plus spacing of the normal font.
        int a = 'A' - 32;
        int glyph = font.englishFont.glyphOffsets[a + 1] - font.englishFont.glyphOffsets[a];
        assertEquals(glyph + 1, font.stringWidth("\u0641"));
        assertEquals(font.normalFont.advances[a] + font.normalFont.spacingWidths[a], font.stringWidth("A"));
    }

    @Test
    public void anchorsPlaceTheTextAndAnUnknownOneDrawsNothing() {
        String text = "\u0641\u0662\u0663";
        int width = font.stringWidth(text);
        // Centred ink starts within one pixel of 60 minus half the width and stays within half a
        // line height of y 20.
        int[] centred = bounds(ink(text, 60, 20, Graphics.HCENTER | Graphics.VCENTER, false));
        assertTrue(Math.abs(centred[0] - (60 - width / 2)) <= 1);
        assertTrue(centred[1] >= 20 - font.getLineHeight() / 2 && centred[3] < 20 + font.getLineHeight() / 2);
        // A right anchor keeps the ink left of x 60 and within one text width of it, and a left
        // and top anchor keeps it right of and below the point.
        int[] right = bounds(ink(text, 60, 5, Graphics.TOP | Graphics.RIGHT, false));
        assertTrue(right[2] < 60 && right[0] >= 60 - width);
        int[] left = bounds(ink(text, 10, 5, Graphics.TOP | Graphics.LEFT, false));
        assertTrue(left[0] >= 10 && left[1] >= 5);
        // Bottom-anchored ink ends above y 30, and the horizontal anchor does not change which
        // rows it fills.
        int[] bottom = bounds(ink(text, 10, 30, Graphics.BOTTOM | Graphics.LEFT, false));
        int[] centredBottom = bounds(ink(text, 60, 30, Graphics.HCENTER | Graphics.BOTTOM, false));
        assertTrue(bottom[3] < 30);
        assertEquals(bottom[1], centredBottom[1]);
        assertEquals(bottom[3], centredBottom[3]);
        // A BASELINE anchor draws no ink, so bounds keeps left at -1.
        assertEquals(-1, bounds(ink(text, 10, 5, Graphics.BASELINE | Graphics.LEFT, false))[0]);
    }
}
