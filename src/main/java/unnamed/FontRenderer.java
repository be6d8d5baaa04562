/*
 * Draws and measures text pixel by pixel from bitmap fonts stored as one-bit BMP strips, through a
 * lazily created shared instance. The constructor loads two FontData objects: normalFont, picked
 * by CoreMidlet.LANG_SECOND, and englishFont from /EN.fnt. Codes 1536 to 2047, or any character
 * while useEnglishFont is set, come from englishFont; other characters come from normalFont, whose
 * glyphs also carry advance and spacing bytes. drawText and drawTextSimple go through drawAligned,
 * which moves the anchor point to the top-left corner using the measured width and line height,
 * and drawString then plots each set bit.
 */
package unnamed;

import com.drareto.core.CoreMidlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public final class FontRenderer {

    /**
     * Combined BMP file and info header size that precedes the palette in each font's bitmap.
     */
    public byte bmpHeaderSize = 54;
    /**
     * Two four-byte palette entries, as a one-bit BMP carries.
     */
    public byte paletteSize = 8;
    /**
     * Set by loadFont to the byte where the BMP begins in the font file; both fonts share it, so
     * it holds the value from the last font loaded.
     */
    public int dataOffset = 0;
    /**
     * Start of the pixel rows within a font's bitmap; set by loadFont and read by drawString for
     * both fonts.
     */
    public int glyphBase = 0;

    public static FontRenderer instance;
    public FontData normalFont;
    public FontData englishFont;

    /**
     * Static, so shared across calls: drawText sets it, and drawString and drawAligned clear it,
     * so it lasts for one string.
     */
    private static boolean bold;
    /**
     * While true, every character of a string is taken from englishFont at its code minus 32;
     * drawString clears it when it finishes, while measureString only reads it.
     */
    public boolean useEnglishFont;

    private static void setBold(boolean bold) {
        FontRenderer.bold = bold;
    }

    /**
     * Creates the renderer on first use; the constructor itself also records the new object in
     * instance.
     */
    public static FontRenderer getInstance() {
        if (instance == null) {
            instance = new FontRenderer();
        }
        return instance;
    }

    public FontRenderer() {
        instance = this;

        // LANG_SECOND "EN" selects /HI.fnt as the normal font; any other value selects the file of
        // that name, e.g. "XX" loads /XX.fnt.
        if (CoreMidlet.LANG_SECOND.equals("EN")) {
            normalFont = new FontData(this, "/HI.fnt");
        } else {
            normalFont = new FontData(this, "/" + CoreMidlet.LANG_SECOND + ".fnt");
        }
        englishFont = new FontData(this, "/EN.fnt");
    }

    /**
     * File layout: 225 glyph-width bytes, then, for fonts whose path lacks "EN", 225 advance bytes
     * and 225 spacing bytes, then a one-bit BMP image whose bytes 18-19 and 22-23 hold width and
     * height little-endian.
     */
    private void loadFont(FontData fontData) {
        InputStream fontStream = null;
        // Every font has 225 glyph slots, covering codes 32 to 256 after the minus-32 shift.
        int glyphCount = 225;
        int advanceCount = 0;

        try {
            fontStream = getClass().getResourceAsStream(fontData.path);
            // A missing resource returns early and leaves the FontData arrays null.
            if (fontStream == null) {
                return;
            }

            byte[] readBuffer = new byte[512];
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            int readCount;
            while ((readCount = fontStream.read(readBuffer)) != -1) {
                byteBuffer.write(readBuffer, 0, readCount);
            }
            byte[] fileBytes = byteBuffer.toByteArray();
            byteBuffer.close();

            if (fileBytes != null) {
                fontData.glyphOffsets = new int[glyphCount];
                // glyphOffsets is a running sum of the width bytes, giving each glyph's first
                // column in the bitmap strip; glyph i spans glyphOffsets[i] up to glyphOffsets[i +
                // 1]. Widths 5 and 3 give offsets 0, 5, 8.
                fontData.glyphOffsets[0] = 0;
                // Entries 1 to 223 are filled here; entry 224 is set to the image width further
                // down, closing the last glyph.
                for (int i = 1; i < glyphCount - 1; i++) {
                    fontData.glyphOffsets[i] = fontData.glyphOffsets[i - 1] + fileBytes[i - 1];
                }

                // Paths containing "EN" get empty advance and spacing arrays, so their BMP follows
                // straight after the widths.
                if (fontData.path.indexOf("EN") <= -1) {
                    advanceCount = 225;
                }
                fontData.advances = new byte[advanceCount];
                System.arraycopy(fileBytes, glyphCount, fontData.advances, 0, advanceCount);

                int spacingCount = 0;
                if (fontData.path.indexOf("EN") <= -1) {
                    spacingCount = glyphCount;
                }
                fontData.spacingWidths = new byte[spacingCount];
                System.arraycopy(fileBytes, glyphCount + advanceCount, fontData.spacingWidths, 0, spacingCount);
                // 675 (225 + 225 + 225) for a font with all three tables, 225 for one whose path
                // contains "EN".
                dataOffset = glyphCount + spacingCount + advanceCount;

                // The bitmap keeps the BMP header, so the header offsets below and glyphBase index
                // into it directly.
                fontData.bitmap = new byte[fileBytes.length - dataOffset];
                System.arraycopy(fileBytes, dataOffset, fontData.bitmap, 0, fontData.bitmap.length);

                // Each byte is masked with 0xff before combining to avoid sign extension: 0x20 and
                // 0x03 give 32 + 3 * 256 = 800.
                fontData.pixelWidth = (fontData.bitmap[18] & 0xff)
                        + ((fontData.bitmap[19] & 0xff) * 256);
                fontData.pixelHeight = (fontData.bitmap[22] & 0xff)
                        + ((fontData.bitmap[23] & 0xff) * 256);

                // Pixel rows begin glyphBase bytes into the BMP, past its header and its two-colour
                // palette (54 + 8 = 62).
                glyphBase = bmpHeaderSize + paletteSize;

                int rowStride;
                // Row length in bytes: the width rounded up to whole bytes, then to a multiple of
                // 4 because BMP rows are padded that way. A 100-pixel strip needs 13 bytes, padded
                // to 16.
                rowStride = fontData.pixelWidth / 8;
                if (rowStride * 8 < fontData.pixelWidth) {
                    rowStride++;
                }
                while (rowStride % 4 != 0) {
                    rowStride++;
                }
                fontData.rowStride = rowStride;
                fontData.glyphOffsets[glyphCount - 1] = fontData.pixelWidth;
            }
        } catch (Exception ex) {
            // Errors are logged, not thrown, so construction carries on with whatever fields were
            // filled.
            ex.printStackTrace();
            System.out.println(" IOException in  " + ex);
        } finally {
            try {
                if (fontStream != null) {
                    fontStream.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private void drawString(String text, int x, int y, Graphics painter) {
        // Null text draws nothing; only useEnglishFont is cleared.
        if (text == null) {
            useEnglishFont = false;
            return;
        }

        for (int i = 0; i < text.length(); i++) {
            try {
                FontData currentFont = null;
                // Slot 0 is code 32; codes below 32 fall back to slot 0.
                int charIndex = text.charAt(i) - 32;
                if (charIndex < 0) {
                    charIndex = 0;
                }
                // englishFont is used for codes 1536 to 2047 or when useEnglishFont is set. Only
                // codes 1537 to 1791, without the forced flag, are moved down by 1536: code 1601
                // becomes slot 1601 - 1536 - 32 = 33.
                if (drawnWithEnglishFont(text.charAt(i)) || useEnglishFont) {
                    currentFont = englishFont;
                    if (text.charAt(i) > 1536
                            && text.charAt(i) < 1792
                            && !useEnglishFont) {
                        charIndex = (text.charAt(i) - 1536) - 32;
                    }
                } else {
                    currentFont = normalFont;
                    // A normalFont glyph starts after its advance byte, so x moves before
                    // plotting.
                    x += normalFont.advances[charIndex];
                }
                // Glyph width in columns is the gap between consecutive offsets.
                int glyphWidth = currentFont.glyphOffsets[charIndex + 1] - currentFont.glyphOffsets[charIndex];
                try {
                    // BMP rows are stored bottom-up, so screen row k reads bitmap row pixelHeight
                    // - k - 1.
                    for (int k = 0; k < currentFont.pixelHeight; k++) {
                        for (int j = 0; j < glyphWidth; j++) {
                            // With column p = j + glyphOffsets[charIndex], ((8 + p) - p % 8) / 8 -
                            // 1 equals p / 8, the byte holding that column; for p = 10 it gives
                            // (18 - 2) / 8 - 1 = 1.
                            byte bitmapByte = currentFont.bitmap[glyphBase
                                    + (currentFont.rowStride * ((currentFont.pixelHeight - k) - 1))
                                    + ((8 + (j + currentFont.glyphOffsets[charIndex]))
                                    - ((j + currentFont.glyphOffsets[charIndex]) % 8)) / 8 - 1];
                            // Bits are read most significant first, so the column where p % 8 is 0
                            // is bit 7.
                            int bitPosition = 7 - ((j + currentFont.glyphOffsets[charIndex]) % 8);
                            // An all-zero byte has no pixels to draw, so j jumps to that byte's
                            // last column and the loop's j++ moves to the next byte; with p % 8
                            // equal to 2, j gains 5.
                            if (bitmapByte == 0) {
                                j += bitPosition;
                            } else if ((bitmapByte & (1 << bitPosition)) != 0) {
                                // Each set bit is a one-pixel line in the current colour; bold
                                // adds a copy one pixel to the right.
                                painter.drawLine(
                                        x + j,
                                        y + k,
                                        x + j,
                                        y + k);
                                if (bold) {
                                    painter.drawLine(
                                            x + 1 + j,
                                            y + k,
                                            x + 1 + j,
                                            y + k);
                                }
                            }
                        }
                    }
                    // normalFont advances by the glyph's spacing byte; englishFont by the glyph
                    // width plus one pixel of gap, except after a space. Bold adds one more pixel
                    // per non-space character.
                    if (currentFont == normalFont) {
                        x += normalFont.spacingWidths[charIndex];
                    } else {
                        x += glyphWidth;
                        if (text.charAt(i) != ' ') {
                            x++;
                        }
                    }
                    if (bold && text.charAt(i) != ' ') {
                        x++;
                    }
                } catch (Exception ex) {
                    // A failure while plotting ends the whole string here, before useEnglishFont
                    // and bold are cleared.
                    ex.printStackTrace();
                    return;
                }
                // Drawing stops once x reaches the clip width.
                if (x >= painter.getClipWidth()) {
                    break;
                }
            } catch (Exception ex) {
                // Errors before plotting, such as a slot outside a font's tables, skip only that
                // character.
                ex.printStackTrace();
            }
        }
        useEnglishFont = false;
        setBold(false);
    }

    private static boolean drawnWithEnglishFont(char character) {
        // Inclusive range: both 1536 and 2047 return true.
        if (character >= 1536 && character <= 2047) {
            return true;
        }
        return false;
    }

    public final int getLineHeight() {
        // The taller font's height is used, so a line mixing both fonts fits.
        if (normalFont.pixelHeight > englishFont.pixelHeight) {
            return normalFont.pixelHeight;
        }
        return englishFont.pixelHeight;
    }

    public final int textWidth(String text) {
        return measureText(text);
    }

    /**
     * No bold padding; measureString(text, true) adds one pixel per character.
     */
    public final int stringWidth(String text) {
        return measureString(text, false);
    }

    /**
     * Width follows the same font choice as drawString: a normalFont glyph counts advance plus
     * spacing, and an englishFont glyph counts its offset gap plus one, except slot 0. With
     * englishFont offsets 40 and 46 a glyph counts 7. Null text measures 0.
     */
    public final int measureString(String text, boolean addPadding) {
        if (text == null) {
            return 0;
        }
        int totalWidth = 0;
        int charCount = text.length();
        int charWidth = 0;

        for (int index = 0; index < charCount; index++) {
            try {
                // The range test sees the character itself, as in drawString; the glyph index is
                // the code minus 32.
                char charCode = (char) (text.charAt(index) - 32);
                if (drawnWithEnglishFont(text.charAt(index)) || useEnglishFont) {
                    if (!useEnglishFont) {
                        charCode = (char) ((text.charAt(index) - 1536) - 32);
                    }
                    charWidth = englishFont.glyphOffsets[charCode + 1] - englishFont.glyphOffsets[charCode];
                    if (charCode != 0) {
                        charWidth++;
                    }
                } else {
                    charWidth = normalFont.spacingWidths[charCode] + normalFont.advances[charCode];
                }
            } catch (Exception e) {
                // A character with no glyph is not drawn, so it adds no width.
                charWidth = 0;
            }
            totalWidth += charWidth;
        }

        // One extra pixel per character, matching what bold drawing adds.
        if (addPadding) {
            totalWidth += text.length();
        }
        return totalWidth;
    }

    /**
     * Moves the anchor point to the top-left corner drawString expects, drawing only when draw is
     * true. Horizontal centring subtracts half of stringWidth and, when bold, half the character
     * count; right anchors subtract measureString with bold padding. HCENTER | TOP with width 40
     * at x 120 draws from x 100.
     */
    private void drawAligned(Graphics g, String string, int x, int y, int anchor, boolean draw) {
        switch (anchor) {
            // Anchor 0 behaves like TOP | LEFT: no shift.
            case 0:
            case Graphics.TOP | Graphics.LEFT:
                break;
            case Graphics.HCENTER | Graphics.VCENTER:
                x -= stringWidth(string) / 2;
                if (bold) {
                    x -= string.length() / 2;
                }
                y -= getLineHeight() / 2;
                break;
            case Graphics.HCENTER | Graphics.TOP:
                x -= stringWidth(string) / 2;
                if (bold) {
                    x -= string.length() / 2;
                }
                break;
            case Graphics.HCENTER | Graphics.BOTTOM:
                x -= stringWidth(string) / 2;
                if (bold) {
                    x -= string.length() / 2;
                }
                y -= getLineHeight();
                break;
            case Graphics.VCENTER | Graphics.LEFT:
                y -= getLineHeight() / 2;
                break;
            case Graphics.VCENTER | Graphics.RIGHT:
                x -= measureString(string, bold);
                y -= getLineHeight() / 2;
                break;
            case Graphics.TOP | Graphics.RIGHT:
                x -= measureString(string, bold);
                break;
            case Graphics.BOTTOM | Graphics.RIGHT:
                x -= measureString(string, bold);
                y -= getLineHeight();
                break;
            case Graphics.BOTTOM | Graphics.LEFT:
                y -= getLineHeight();
                break;
            // Unlisted anchor combinations draw nothing and leave bold unchanged.
            default:
                return;
        }
        if (draw) {
            drawString(string,
                    x,
                    y,
                    g);
        }
        // Bold applies to one call only, including when draw is false.
        bold = false;
    }

    public final int measureChar(char c) {
        return measureText(String.valueOf(c));
    }

    public final int charWidth(char c) {
        return stringWidth(String.valueOf(c));
    }

    /**
     * Returns the same width as stringWidth, through measureWidth.
     */
    public final int measureText(String text) {
        return measureWidth(text);
    }

    private int measureWidth(String text) {
        return stringWidth(text);
    }

    /**
     * Sets the shared bold flag for this one string, then draws through the shared instance.
     */
    public static void drawText(Graphics graphics, String string, int x, int y, int anchor, boolean bold) {
        setBold(bold);
        FontRenderer instance = getInstance();
        instance.drawAligned(graphics, string, x, y, anchor, true);
    }

    /**
     * Uses bold as it currently stands, which a previous draw normally left false.
     */
    public static void drawTextSimple(Graphics graphics, String string, int x, int y, int anchor) {
        FontRenderer instance = getInstance();
        instance.drawAligned(graphics, string, x, y, anchor, true);
    }

    /**
     * Called from FontData's constructor to fill it through the renderer's private loader.
     */
    public static void loadFontInto(FontRenderer renderer, FontData fontData) {
        renderer.loadFont(fontData);
    }

}
