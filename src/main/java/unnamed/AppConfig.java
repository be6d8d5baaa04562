package unnamed;

import com.drareto.core.CoreMidlet;

import javax.microedition.lcdui.Image;

/**
 * The application's settings and shared texts: colours, header and footer heights, the optional
 * images and the texts loaded by ResourceLoader.
 */
public final class AppConfig {
    public static String appName;
    /**
     * Shown under the name on screen 70; the same text screen 10 draws.
     */
    public static String version = "\u0656\u0665\u0672\u0673\u0669\u066f\u066e \u0631\u062e\u0630";
    /** The disclaimer, shown on screen 60. */
    public static String disclaimer;
    /** The help text, shown on screen 90. */
    public static String help;
    public static String about;

    public static int headerHeight = 22;
    public static int minHeaderHeight = 22;
    public static int footerHeight = CoreMidlet.FOOTER_HEIGHT;
    public static int currentPage = -1;
    public static int lastPage = -1;

    public static Image titleImage;
    public static Image logoImage;
    public static Image splashImage;
    public static Image backgroundImage;

    public static int backgroundColor = 0xffffff;
    public static int loadingColor = 0xffffff;
    public static int splashColor = 0xffffff;
    public static int splashTextColor = 0x000000;
    public static int headerColor = 0x1f4e8c;
    public static int headerTextColor = 0xffffff;
    public static int headingColor = 0x000000;

    public static int colorBackground = 0xffffff;
    public static int colorHeader = 0x1f4e8c;
    public static int colorGrid = 0x808080;
    public static int colorLabel = 0xffffff;
    public static int colorText = 0x000000;
    public static int colorToday = 0xffffff;
    public static int colorMarked = 0xffd98c;
    public static int colorCellBorder = 0x0f2a4d;
    public static int colorCellFill = 0x5c8fd6;
    public static int colorCellLight = 0x9dbfeb;
    public static int colorCellShadow = 0x163a6b;
    public static int colorCellDark = 0x1f4e8c;

    public static int menuBorderColor = 0x0f2a4d;
    public static int menuItemColor = 0xeef2f8;
    public static int menuSelectedColor = 0x1f4e8c;
    public static int menuSelectedTextColor = 0xffffff;
    public static int menuTextColor = 0x000000;
}
