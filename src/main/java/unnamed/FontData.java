/*
 * Holds one font file's glyph tables and bitmap; the constructor fills the fields by having
 * FontRenderer parse the file at path.
 */
package unnamed;

public final class FontData {
    public String path;

    public int[] glyphOffsets;
    public byte[] advances;
    public byte[] spacingWidths;
    public byte[] bitmap;
    public int pixelHeight; // glyph height
    public int pixelWidth;
    public int rowStride;

    public FontData(FontRenderer renderer, String path) {
        this.path = path;
        FontRenderer.loadFontInto(renderer, this);
    }
}
