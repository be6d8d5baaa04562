/*
 * Drives a full-screen MIDP canvas through numbered screens: 10 is a loading bar, 20 a splash, 30
 * the text for the chosen date, 40 the month grid drawn by CalendarCanvas2, 50 date entry, and 60,
 * 70, 80 and 90 single message boxes. setScreen builds the widgets for a screen and stores
 * screenId, paint draws whatever screenId names, and keyPressed turns normalized key codes into
 * screen changes, date moves and data reloads. State is shared through static fields (screenId,
 * progress, animStep, contentTop, instance) and through AppConfig, Display and CalendarCanvas2, so
 * the timer thread started by showCanvas and the event thread both read and write it. Nearly every
 * screen change, loading step and handled key ends by releasing CoreMidlet.midlet.sem.
 */
package unnamed;

import com.drareto.core.CoreMidlet;

import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The constructor stores itself in the static instance field, and the static helpers
 * (startSplash's timer task, incrementMonth, decrementMonth) reach the canvas only through that field,
 * so building a second canvas redirects them to the newer object.
 */
public final class CalendarCanvas extends Canvas {

	/**
	 * Starts at 0 and is not changed in this class; hasNextPage compares it with pageCount.
	 */
	private int pageIndex = 0;
	/**
	 * Twelve rows, each an ascending list of numbers from 1 to 31. The table is handed to
	 * CalendarCanvas2.reset every time screen 40 is entered and is not read anywhere else in this
	 * class.
	 */
	private final int[][] dayGroups = {
			{1, 5, 11, 12, 13, 14, 20, 22, 26, 30}, // Day group 1
			{12, 14, 27, 28},                        // Day group 2
			{1, 5, 8, 16, 24, 28, 30},                // Day group 3
			{1, 2, 4, 14},                             // Day group 4
			{1, 7, 16, 17, 21, 26, 27, 28, 31},        // Day group 5
			{1, 5, 19, 25, 27},                        // Day group 6
			{1, 11, 21, 22, 23, 25},                   // Day group 7
			{12, 14, 15, 23, 24, 29},                  // Day group 8
			{1, 5, 8, 10, 11, 12, 14, 22, 24, 27},      // Day group 9
			{2, 8, 11, 15, 16, 17, 22, 26, 31},        // Day group 10
			{3, 5, 7, 11, 14, 17, 21, 24},             // Day group 11
			{1, 3, 6, 7, 8, 10, 11, 14, 17, 18, 20, 24, 25} // Day group 12
	};
	
	
	/**
	 * Set by loadEventText to the localized "evnt" label, a space, the text after the event marker
	 * and two newlines, or to "" when the record has no event part; screen 30 puts it in front of
	 * the message body.
	 */
	public String eventInfo = "";
    /**
     * The month, 1 to 12: it is set from CalendarCanvas2's month plus one, kept between 1 and 12
     * by the # and * keys, and passed to ResourceLoader.loadMonth.
     */
    public  int month;
    /**
     * The day of the month: it is taken from CalendarCanvas2.today, wraps from 1 to 31 on the
     * previous-key, indexes monthData as day - 1, and is printed first in the header.
     */
    public  int day;
    /**
     * Compared with CalendarCanvas2.getYear() when loading ends, where a mismatch shows screen 80,
     * and used by validateDate for the February limit.
     */
    public int year = 2010;

    /**
     * loadEventText overwrites its odd slots and its last slot with setElementAt, which throws for
     * a missing index, so the Vector must already hold enough elements when screen 30 is built;
     * its slots joined become the message body.
     */
    public Vector lines = new Vector();
    /**
     * Indexed as day - 1 in loadEventText, so day must be between 1 and the array length when
     * screen 30 is entered.
     */
    public String[] monthData;
    /**
     * A reload through ResourceLoader.loadMonth is skipped only when month equals this value.
     */
    public static int lastMonth = 0;
    /**
     * hasNextPage returns false once pageIndex reaches 22 - 2 - 1 = 19.
     */
    public int pageCount = 22;
    /**
     * Rebuilt by the timer task's resetOffsets as 0, 1, 2, ... with one entry per pageTexts
     * element.
     */
    public int[] pageOffsets;



    private String title = "";



    /**
     * Screen 50 is the only place a picker is created and setScreen clears it on every screen
     * change, so it is non-null only while screen 50 is current.
     */
    private static DatePicker datePicker;
    private MenuScreen menu;
    private MenuBase selector;
    private MessageBox messageBox;
    /**
     * Y coordinate where message boxes begin: the title image height plus 5, or headerHeight plus
     * 2 when no title image loads.
     */
    public static int contentTop;
    /**
     * Time of the last handled key; keys arriving within 150 ms of it are dropped. startSplash
     * resets it to -1 so the first key after start-up always passes.
     */
    private static long lastKeyTime = -1;
    public static CalendarCanvas instance;
    /**
     * -1 means screen 50 shows its date picker; any other value means an alert message covers it
     * and keys go to the alert branch. Only showAlert sets it, and confirming the alert puts it
     * back to -1.
     */
    private int alertCode = -1;



    /**
     * Screens 10 and below ignore keys entirely; case 40 of setScreen and the timer task also
     * write it directly, bypassing setScreen.
     */
    public static int screenId;
    /**
     * Counts the splash steps run by the timer task; it is back at 0 once the task hands over to
     * the date list.
     */
    public static int animStep;


    /**
     * Its length sets the length of pageOffsets; resetOffsets throws if it is still null.
     */
    public String[] pageTexts;
    /**
     * Drawn as (width * progress) / 6 pixels, where width is 80% of the screen; on a 240-pixel
     * screen the bar is 192 wide and progress 3 fills 96.
     */
    public static int progress;// loading bar progress, out of 6
    /**
     * Set only around a month reload so the bar appears over screens 30 and 50 while loading, then
     * cleared.
     */
    public boolean showProgress;
    /**
     * Repeated three times to form the suffix that truncateText appends to a cut string.
     */
    public static char separator = 'خ';
    
    /**
     * When true, setScreen skips its final sem release.
     */
    public boolean inBackground;
    
    /**
     * Goes full screen, creates the shared menu and publishes this object as instance before the
     * resource loader reads the application name and texts.
     */
    public CalendarCanvas() {
        this.setFullScreenMode(true);
        menu = MenuScreen.create();
        instance = this;
        ResourceLoader.getInstance().loadAppName();
        ResourceLoader.getInstance().loadTexts();

    }

    /**
     * Prepares the widgets for screen sid and stores it in screenId; painting happens later
     * through paint. Any throwable is printed and swallowed, and the garbage collection plus sem
     * release at the end run in every case.
     */
    public final void setScreen(int sid) {
        try {
            // Clearing both widgets first means a screen that needs a picker or message box always
            // builds a fresh one, and a stale picker never survives a switch away from screen 50.
            datePicker = null;
            messageBox = null;
            switch (sid) {

                case 10:
                    break;
                case 20:
                    break;
                case 30:
                    title = null;
                    if (AppConfig.titleImage == null) {
                        AppConfig.titleImage = Display.loadImage("/apptitle.png");
                    }
                    // Example: a 40-pixel title image gives contentTop 45; with no image and
                    // headerHeight 22 it is 24.
                    contentTop = 0;
                    if (AppConfig.titleImage != null) {
                        contentTop += AppConfig.titleImage.getHeight() + 5;
                    } else {
                        contentTop = AppConfig.headerHeight + 2;
                    }
                    // messageBox was cleared above, so a new box is built here on every visit.
                    if (messageBox == null) {
                        messageBox = new MessageBox();
                    } else {
                        messageBox.reset();
                    }
                    messageBox.top = contentTop;


                    // loadEventText runs before the concatenation below is evaluated, so the event
                    // prefix it writes into eventInfo belongs to the same record as messgText.
                    String messgText = loadEventText();
                    if (messgText != null) {
                        messageBox.show(null, null, (eventInfo + messgText), null, null);
                    }
                    break;
                
                case 40:
                    // Stored early because CalendarCanvas2.reset follows; screenId is written
                    // again after the switch.
                    screenId = 40;
                    CalendarCanvas2.reset(dayGroups);
                    // CalendarCanvas2's month is treated as zero-based, so adding one gives the 1
                    // to 12 value kept in month.
                    month = CalendarCanvas2.instance.month + 1;                        
                    break;


                case 50:
                    title = null;
                    if (AppConfig.titleImage == null) {
                        AppConfig.titleImage = Display.loadImage("/apptitle.png");
                    }
                    contentTop = 0;
                    if (AppConfig.titleImage != null) {
                        contentTop += AppConfig.titleImage.getHeight() + 5;
                    } else {
                        contentTop = AppConfig.headerHeight + 2;
                    }

                    // The picker is the only widget screen 50 needs; its alert box is made later
                    // by showAlert.
                    datePicker = new DatePicker();
                    datePicker.columns = 4;
                    datePicker.setBounds(5, AppConfig.headerHeight + 5 + DatePicker.topMargin, 60, 3);
                    break;

                case 60:
                    title = null;
                    if (AppConfig.titleImage == null) {
                        AppConfig.titleImage = Display.loadImage("/apptitle.png");
                    }
                    contentTop = 0;
                    if (AppConfig.titleImage != null) {
                        contentTop += AppConfig.titleImage.getHeight() + 5;
                    } else {
                        contentTop = AppConfig.headerHeight + 2;
                    }
                    if (messageBox == null) {
                        messageBox = new MessageBox();
                    } else {
                        messageBox.reset();
                    }
                    messageBox.top = contentTop;


                    // Screens 60 and 90 show text prepared elsewhere in AppConfig (disclaimer
                    // and help); when it is null the box stays empty.
                    String messgText2 = AppConfig.disclaimer;
                    if (messgText2 != null) {
                        messageBox.show(null, null, messgText2, null, null);
                    }
                    break;

                case 70:
                    title = null;
                    if (AppConfig.titleImage == null) {
                        AppConfig.titleImage = Display.loadImage("/apptitle.png");
                    }
                    contentTop = 0;
                    if (AppConfig.titleImage != null) {
                        contentTop += AppConfig.titleImage.getHeight() + 5;
                    } else {
                        contentTop = AppConfig.headerHeight + 2;
                    }
                    if (messageBox == null) {
                        messageBox = new MessageBox();
                    } else {
                        messageBox.reset();
                    }
                    messageBox.top = contentTop;

                    Image messgImage3 = null;
                    // The box shows the application name above its version; the logo image is
                    // added on every platform except MMPP.
                    String messgText3 = AppConfig.appName + "\n" + AppConfig.version;
                    if (Platform.platformId != Platform.MMPP) {
                        messgImage3 = Display.loadImage("/drareto.png");
                    }
                    if (messgText3 != null) {
                        messageBox.show(null, null, messgText3, messgImage3, null);
                    }
                    break;
                case 80:
                    title = null;
                    if (AppConfig.titleImage == null) {
                        AppConfig.titleImage = Display.loadImage("/apptitle.png");
                    }
                    contentTop = 0;
                    if (AppConfig.titleImage != null) {
                        contentTop += AppConfig.titleImage.getHeight() + 5;
                    } else {
                        contentTop = AppConfig.headerHeight + 2;
                    }
                    if (messageBox == null) {
                        messageBox = new MessageBox();
                    } else {
                        messageBox.reset();
                    }
                    messageBox.top = contentTop;


                    // Screen 80 is reached when the device year differs from the year field; its
                    // text is the localized "alrt_yr_invalid" entry.
                    String messgText4 = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("alrt_yr_invalid");
                    if (messgText4 != null) {
                        messageBox.show(null, null, messgText4, null, null);
                    }
                    break;
                case 90:

                    title = null;
                    if (AppConfig.titleImage == null) {
                        AppConfig.titleImage = Display.loadImage("/apptitle.png");
                    }
                    contentTop = 0;
                    if (AppConfig.titleImage != null) {
                        contentTop += AppConfig.titleImage.getHeight() + 5;
                    } else {
                        contentTop = AppConfig.headerHeight + 2;
                    }
                    if (messageBox == null) {
                        messageBox = new MessageBox();
                    } else {
                        messageBox.reset();
                    }
                    messageBox.top = contentTop;



                    String messgText5 = AppConfig.help;
                    if (messgText5 != null) {
                        messageBox.show(null, null, messgText5, null, null);
                    }
                    break;

            }
            // Reached only when the switch finishes without throwing, so a failure inside a case
            // leaves the previous screenId in place. Ids not listed in the switch are stored
            // without building anything.
            screenId = sid;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        System.gc();
        Runtime.getRuntime().gc();
        // Skipped while inBackground is set; the collection calls above still run.
        if (!inBackground){
        	CoreMidlet.midlet.sem.release();
        }
    }
    
    /**
     * Whether paintScreen returns or throws, the clip is reset to the full screen and
     * Display.drawSoftKeys draws after it, so the soft-key bar is painted on every frame. When
     * the application is exiting nothing is drawn.
     */
    public final void paint(Graphics g) {
        try {
            if (CoreMidlet.isExitApp) {
                System.gc();
                Runtime.getRuntime().gc();
                return;
            }
            // paintScreen catches every throwable itself, so the catch here handles only failures
            // outside it.
            paintScreen(g);
        } catch (Throwable e) {
            System.gc();
            Runtime.getRuntime().gc();
            g.setClip(0, 0, Display.width, Display.height);
            Display.drawSoftKeys(g);
            return;
        }
        System.gc();
        Runtime.getRuntime().gc();
        g.setClip(0, 0, Display.width, Display.height);
        Display.drawSoftKeys(g);
        return;
    }

    /**
     * Draws the screen named by screenId and sets the soft key labels for it; the menu overlay,
     * when active, is drawn last and replaces those labels. Errors are swallowed so a bad frame
     * leaves whatever was already drawn.
     */
    private void paintScreen(Graphics g)
    {
        try {
            // Reset on every frame, so a page indicator shows only when a branch sets them again
            // during the same paint.
            AppConfig.currentPage = -1;
            AppConfig.lastPage = -1;
            switch (screenId) {
                case 10: {
                    int topPos = 0;
                    // The loading screen re-reads the canvas size on every frame, because the real
                    // height can change after full-screen mode takes effect.
                    updateLayoutSize();
                    g.setColor(AppConfig.loadingColor);
                    g.fillRect(0, 0, Display.width, Display.height);
                    g.setClip(0, 0, Display.width, Display.height);
                    if (AppConfig.logoImage != null) {
                        g.drawImage(AppConfig.logoImage, Display.centerX, Display.centerY, (Graphics.HCENTER | Graphics.VCENTER));
                        // The logo height pushes the text and bar below the centred logo.
                        topPos = AppConfig.logoImage.getHeight();
                    }
                    // The bar spans the middle 80% of the width starting at 10%; on a 176-pixel
                    // screen that is 176 - 35 = 141 pixels starting at x = 17.
                    int width = (Display.width - (Display.width * 20) / 100);
                    // On screens under 130 pixels tall the bar sits below the text at 40% of the
                    // height; taller screens place it one line above the bottom edge.
                    if (Display.height < 130) {

                        if (AppConfig.splashImage == null && AppConfig.appName != null) {
                            g.setColor(0);
                            FontRenderer.drawText(g, AppConfig.appName, Display.centerX, ((Display.height * 40) / 100) + topPos, (Graphics.HCENTER | Graphics.VCENTER), true);
                            FontRenderer.drawText(g, "\u0656\u0665\u0672\u0673\u0669\u066f\u066e \u0631\u062e\u0630", Display.centerX, ((Display.height * 40) / 100) + topPos + FontRenderer.getInstance().getLineHeight() + 2, (Graphics.HCENTER | Graphics.VCENTER), true);
                        }
                        g.setColor(0);
                        // The outline is 2 pixels larger on each side than the 3-pixel-high fill
                        // below it, giving a 6-pixel frame around the bar.
                        g.drawRect((Display.width * 10) / 100 - 2, ((Display.height * 40) / 100) + topPos + (FontRenderer.getInstance().getLineHeight() + 3) * 3 / 2 - 2, (Display.width - (Display.width * 20) / 100) + 4, 6);
                        g.setColor(0x000000);
                        g.fillRect((Display.width * 10) / 100, ((Display.height * 40) / 100) + topPos + (FontRenderer.getInstance().getLineHeight() + 3) * 3 / 2, (width * progress) / 6, 3);
                    } else {
                        if (AppConfig.splashImage == null && AppConfig.appName != null) {
                            g.setColor(0);
                            FontRenderer.drawText(g, AppConfig.appName, Display.centerX, Display.centerY + topPos, (Graphics.HCENTER | Graphics.VCENTER), true);
                            FontRenderer.drawText(g, "\u0656\u0665\u0672\u0673\u0669\u066f\u066e \u0631\u062e\u0630", Display.centerX, Display.centerY + topPos + FontRenderer.getInstance().getLineHeight() + 2, (Graphics.HCENTER | Graphics.VCENTER), true);
                        }
                        g.setColor(0);
                        g.drawRect((Display.width * 10) / 100 - 2, Display.height - FontRenderer.getInstance().getLineHeight() - 2, (Display.width - (Display.width * 20) / 100) + 4, 6);
                        g.setColor(0x000000);
                        g.fillRect((Display.width * 10) / 100, Display.height - FontRenderer.getInstance().getLineHeight(), (width * progress) / 6, 3);
                    }
                    // Empty labels hide the soft keys while loading, and keyPressed ignores keys
                    // on screen 10 anyway.
                    Display.leftSoftKey = "";
                    Display.rightSoftKey = "";
                    break;
                }

                case 20:
                    g.setColor(AppConfig.splashColor);
                    g.fillRect(0, 0, Display.width, Display.height);
                    g.setClip(0, 0, Display.width, Display.height);
                    // Screen 20 draws the splash image if one loaded and the application name on
                    // top of it in the splash text colour.
                    if (AppConfig.splashImage != null) {
                        g.drawImage(AppConfig.splashImage, (Display.width / 2), (Display.height / 2), (Graphics.HCENTER | Graphics.VCENTER));
                    }
                    g.setColor(AppConfig.splashTextColor);
                    FontRenderer.drawText(g, AppConfig.appName, Display.centerX, Display.centerY, (Graphics.HCENTER | Graphics.VCENTER), true);
                    Display.leftSoftKey = "";
                    Display.rightSoftKey = "";
                    break;

                case 30:
                    paintBackground(g);
                    messageBox.paint(g);
                    // showProgress is raised only during a month reload, so this bar normally
                    // stays hidden.
                    if (showProgress) {
                        int width = (Display.width - (Display.width * 20) / 100);
                        g.setColor(0x0);
                        g.drawRect((Display.width * 10) / 100 - 2, (Display.height * 7) / 10 - 2, (Display.width - (Display.width * 20) / 100) + 4, 6);
                        g.setColor(0x000000);
                        g.fillRect((Display.width * 10) / 100, (Display.height * 7) / 10, (width * progress) / 6, 3);
                    }
                    Display.leftSoftKey = "Calendar";
                    Display.rightSoftKey = "Options";
                    break;

                case 40:
                    // Screen 40 hands drawing entirely to CalendarCanvas2, which reset prepared in
                    // setScreen.
                    CalendarCanvas2.instance.paint(g);
                    Display.leftSoftKey = "Select";
                    Display.rightSoftKey = "Options";
                    break;


                case 50:
                    paintBackground(g);
                    // With no alert pending the screen shows the "date" heading, the picker and
                    // two hint lines stacked under it by line height; with an alert it shows only
                    // the message box built by showAlert.
                    if (alertCode == -1) {
                        g.setColor(AppConfig.headingColor);
                        FontRenderer.drawText(g, (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("date"), 5, AppConfig.headerHeight + 5, (Graphics.LEFT | Graphics.TOP), false);
                        datePicker.paint(g);
                        // The hint lines are placed below the picker using its height, so a taller
                        // picker pushes them down.
                        FontRenderer.drawText(g, (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("dtinfo2"), 5, (AppConfig.headerHeight + 5 + FontRenderer.getInstance().getLineHeight() + datePicker.height + 5), (Graphics.LEFT | Graphics.TOP), false);
                        FontRenderer.drawText(g, (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("dtinfo1"), 5, (AppConfig.headerHeight + 5 + FontRenderer.getInstance().getLineHeight() + datePicker.height + FontRenderer.getInstance().getLineHeight() + 2), (Graphics.LEFT | Graphics.TOP), false);
                        if (showProgress) {
                            int width = (Display.width - (Display.width * 20) / 100);
                            g.setColor(0x0);
                            g.drawRect((Display.width * 10) / 100 - 2, (Display.height * 7) / 10 - 2, (Display.width - (Display.width * 20) / 100) + 4, 6);
                            g.setColor(0x000000);
                            g.fillRect((Display.width * 10) / 100, (Display.height * 7) / 10, (width * progress) / 6, 3);
                        }
                        Display.leftSoftKey = "Go";
                        Display.rightSoftKey = "Back";
                    } else {
                        paintBackground(g);
                        messageBox.paint(g);
                        Display.leftSoftKey = "Ok";
                        Display.rightSoftKey = "";
                    }
                    break;
                case 60:
                case 70:
                case 80:
                case 90:
                    paintBackground(g);
                    messageBox.paint(g);
                    // This condition holds for every id routed to this case, so these screens
                    // always show only an "Ok" key.
                    if (screenId == 90 || screenId == 60 || screenId == 70 || screenId == 80) {
                        Display.leftSoftKey = "Ok";
                        Display.rightSoftKey = "";
                    } else {
                        AppConfig.currentPage = pageIndex;
                        AppConfig.lastPage = pageTexts.length - 2;
                        if (hasNextPage()) {
                            Display.leftSoftKey = "Next";
                        } else {
                            Display.leftSoftKey = "";
                        }
                        Display.rightSoftKey = "Home";
                    }
                    break;
                default:
                    break;


            }


            // Drawn after the screen so the menu overlays it; the labels become "Select" and
            // "Cancel" to match the menu key handling in keyPressed.
            if (MenuScreen.active) {
                menu.paintMenu(g);
                Display.leftSoftKey = "Select";
                Display.rightSoftKey = "Cancel";
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Only screen 10 starts anything: it loads the logo and splash images and schedules a timer
     * task that, every 500 ms after a 1-second delay, drives loading and splash until it hands
     * control to the date list.
     */
    private static void startSplash(int gotoScreen) {
        CalendarCanvas.screenId = gotoScreen;
        if (CalendarCanvas.screenId == 10)
        {
            try {
                // Clearing the key time lets the first key after start-up pass the 150 ms
                // debounce.
                lastKeyTime = -1;
                if (AppConfig.logoImage == null) {
                    AppConfig.logoImage = Display.loadImage("/drareto.png");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            animStep = 0;
            AppConfig.splashImage = Display.loadImage("/splash.png");
            final Timer t = new Timer();
            // Runs on the timer thread, not the event thread, and changes the same static fields
            // paint reads. Ticks do nothing while the application is paused or exiting.
            TimerTask task = new TimerTask() {

                public final void run() {
                    if (CoreMidlet.isExitApp) {
                        return;
                    }
                    if(CoreMidlet.isPaused)
                		return;
                    // A tick on screen 10 loads the background; if a splash image exists it only
                    // switches to screen 20 and leaves the next tick to run the splash.
                    if (CalendarCanvas.screenId == 10)
                    {
                        try {
                            AppConfig.backgroundImage = Display.loadImage("/bg.png");
                            if (AppConfig.splashImage != null) {
                                CalendarCanvas.screenId = 20;
                            } else {
                                // Without a splash image this tick finishes loading itself: it
                                // cancels the timer, takes the month from CalendarCanvas2 and
                                // stops at screen 80 when CalendarCanvas2's year is not the year
                                // field.
                                t.cancel();
                                instance.month = CalendarCanvas2.getMonth() + 1;
                                if (CalendarCanvas2.getYear() != instance.year) {
                                    instance.setScreen(80);
                                    CoreMidlet.midlet.sem.release();
                                    return;
                                }
                                instance.day = CalendarCanvas2.today;
                                ResourceLoader.getInstance().loadMonth(instance.month);
                                resetOffsets();
                                // Each half-second pause followed by a progress change and a sem
                                // release produces one visible step of the bar (5 of 6, then 6 of
                                // 6) before the date list opens.
                                Thread.sleep(500);
                                progress = 5;
                                CoreMidlet.midlet.sem.release();
                                animStep = 1;
                                Thread.sleep(500);
                                progress = 6;
                                CoreMidlet.midlet.sem.release();
                                showDateListFor(instance);
                                Thread.yield();
                                animStep = 0;
                            }
                            // The logo is dropped after the first loading tick to free its memory.
                            AppConfig.logoImage = null;

                        } catch (Throwable t) {
                        }
                        // Runs after the screen 10 branch whether or not loading threw, since the
                        // catch above is empty.
                        CoreMidlet.midlet.sem.release();
                        Thread.yield();
                    } else if (CalendarCanvas.screenId == 20)
                    {
                        animStep = 0;
                        t.cancel();
                        while (animStep < 5) {
                            CoreMidlet.midlet.sem.release();
                            if (animStep == 2) {
                                resetOffsets();
                            } else {
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException ex) {
                                    ex.printStackTrace();
                                }
                            }
                            animStep++;
                        }
                        animStep = 0;
                        // The splash path ends with the same year check, then moves to screen 40
                        // through setScreen.
                        if (CalendarCanvas2.getYear() != instance.year) {
                            instance.setScreen(80);
                        } else {
                            showDateListFor(instance);
                        }
                        Thread.yield();
                    }
                    System.gc();
                    Runtime.getRuntime().gc();
                }

                // Builds offsets 0, 1, 2, ... one per page text; with four page texts the array is
                // {0, 1, 2, 3}. Starting at index 1 relies on the new array's first element being
                // 0.
                private void resetOffsets() {
                    instance.pageOffsets = new int[instance.pageTexts.length];
                    for (int i = 1; i < instance.pageOffsets.length; i++) {
                        instance.pageOffsets[i] = instance.pageOffsets[i - 1] + 1;
                    }
                }
            };
            // First run after 1000 ms, then every 500 ms until a branch calls cancel.
            t.schedule(task, 1000, 500);
        }
    }

    /**
     * Acts on menu item number action for the current screen. If the menu consumes the key itself,
     * nothing else happens; otherwise the menu is closed before the chosen screen is opened.
     */
    private void handleMenuSelection(int action) {
        if (menu.handleKey(action)) {
            return;
        }
        menu.deactivate();


        switch (screenId) {


            // Item order matches the two-entry menu built for screen 30: 0 opens date entry, 1
            // exits.
            case 30:
                switch (action) {
                    case 0:
                        setScreen(50);
                        break;
                    case 1:
                        CoreMidlet.midlet.exitApp();// EXIT
                        break;
                }
                break;



            // Item order matches the four-entry menu built for screen 40: 0 about (screen 70), 1
            // disclaimer (screen 60), 2 help (screen 90), 3 exit.
            case 40:
                switch (action) {
                    case 0:
                        setScreen(70);
                        return;
                    case 1:
                        setScreen(60);
                        return;
                    case 2:
                        setScreen(90);
                        return;
                    case 3:
                        CoreMidlet.midlet.exitApp();// EXIT
                        break;
                }
                break;
        }
        return;
    }
 
    /**
     * Central key dispatcher. Keys are dropped within 150 ms of the last handled one and on
     * screens 10 and below; the rest go first to an open menu, then to date entry, then to the
     * per-screen switch. The finally block releases sem and records the key time even when
     * handling throws.
     */
    public final void keyPressed(int jmeKey) {
        if (System.currentTimeMillis() - lastKeyTime < 150) {
            return;
        }
        if (screenId <= 10)
        {
            return;
        }
        // Platform.normalizeKey maps device codes to the values used below: 1000 and 3000 confirm,
        // 2000 opens or backs out, 5000 and 6000 scroll, 7000 and 8000 step back and forward.
        int key = Platform.normalizeKey(jmeKey);
        try {
            if (MenuScreen.active) {
                switch (key) {
                    // While the menu is open, # and * still change the month on screen 40, within
                    // 1 to 12 as outside the menu, and close the menu.
                    case Canvas.KEY_POUND:
                        switch (screenId) {

                            case 40:
                                incrementMonth();
                                break;
                        }
                        menu.deactivate();
                        break;
                    case Canvas.KEY_STAR:
                        switch (screenId) {

                            case 40:
                                decrementMonth();
                                break;
                        }
                        menu.deactivate();
                        break;
                }
                // This second switch runs after the # and * handling, so it acts on the same key
                // again; only the confirm, back and scroll codes do anything here.
                switch (screenId) {

                    case 30:
                    case 40:
                        switch (key) {
                            case 1000:
                            case 3000:
                                handleMenuSelection(menu.selection);
                                break;
                            case 2000:
                                menu.deactivate();
                                break;
                            case 5000:
                            case 6000:
                                menu.scrollTo(key);
                                break;
                        }
                        break;
                }
            } else {
                // Date entry: with no alert, digits, star and the 4000, 7000 and 8000 keys edit
                // the picker, 2000 returns to screen 30 and 1000 validates and applies the date.
                if (screenId == 50) {
                    if (alertCode == -1) {
                        switch (key) {
                            case Canvas.KEY_STAR:
                            case Canvas.KEY_NUM0:
                            case Canvas.KEY_NUM1:
                            case Canvas.KEY_NUM2:
                            case Canvas.KEY_NUM3:
                            case Canvas.KEY_NUM4:
                            case Canvas.KEY_NUM5:
                            case Canvas.KEY_NUM6:
                            case Canvas.KEY_NUM7:
                            case Canvas.KEY_NUM8:
                            case Canvas.KEY_NUM9:
                            case 4000:
                            case 7000:
                            case 8000:
                                datePicker.handleKey(key);
                                break;


                            case 2000:
                                // Going back discards the picker, since setScreen clears it.
                                setScreen(30);
                                break;
                            case 1000: {
                                // This local shadows the alertCode field; showAlert is what stores
                                // the value in the field and switches the screen into alert mode.
                                int alertCode = 0;
                                if ((alertCode = validateDate(datePicker.getText())) != -1) {
                                    showAlert(alertCode);
                                    break;
                                }
                                int selectedMonth = 0;
                                // The text is read as day then month: "2502" gives day 25 and
                                // month 2.
                                selectedMonth = Integer.parseInt(datePicker.getText().substring(2, 4));
                                instance.day = Integer.parseInt(datePicker.getText().substring(0, 2));
                                instance.month = selectedMonth;
                                // Month data is reloaded only when the month differs from lastMonth;
                                // progress jumps from 0 to 6 with a release at each end so the bar
                                // is drawn empty and then full.
                                if (instance.month != lastMonth) {
                                    showProgress = true;
                                    progress = 0;
                                    CoreMidlet.midlet.sem.release();
                                    instance.month = selectedMonth;
                                    ResourceLoader.getInstance().loadMonth(instance.month);
                                    progress = 6;
                                    CoreMidlet.midlet.sem.release();
                                    showProgress = false;
                                }
                                if (selector != null) {
                                    // The selector cursor is reset whenever the shown date
                                    // changes, here and in the other date moves below.
                                    selector.cursor = 0;
                                }
                                setScreen(30);
                                break;
                            }
                        }
                    } else {
                        // Every alert code behaves the same: 1000 clears the alert and rebuilds
                        // screen 50 with a new empty picker, and 5000 or 6000 scrolls the message.
                        switch (alertCode) {

                            case 500:
                                switch (key) {
                                    case 1000:
                                        alertCode = -1;
                                        setScreen(50);
                                        break;
                                    case 5000:
                                    case 6000:
                                        messageBox.handleKey(key);
                                        break;
                                }
                                break;
                            case 600:
                                switch (key) {
                                    case 1000:
                                        alertCode = -1;
                                        setScreen(50);
                                        break;
                                    case 5000:
                                    case 6000:
                                        messageBox.handleKey(key);
                                        break;
                                }
                                break;
                            case 700:
                                switch (key) {
                                    case 1000:
                                        alertCode = -1;
                                        setScreen(50);
                                        break;
                                    case 5000:
                                    case 6000:
                                        messageBox.handleKey(key);
                                        break;
                                }
                                break;
                            case 800:
                                switch (key) {
                                    case 1000:
                                        alertCode = -1;
                                        setScreen(50);
                                        break;
                                    case 5000:
                                    case 6000:
                                        messageBox.handleKey(key);
                                        break;
                                }
                                break;
                        }
                    }
                } else {
                    switch (key) {
                        case Canvas.KEY_POUND:
                            switch (screenId) {

                                case 40:
                                    // Outside the menu, # and * move one month forward or back
                                    // only while month stays within 1 to 12.
                                    incrementMonth();
                                    break;
                            }
                            break;
                        case Canvas.KEY_STAR:
                            switch (screenId) {

                                case 40:
                                    decrementMonth();
                                    break;
                            }
                            break;
                        case 1000:
                        case 3000:
                            switch (screenId) {
                                case 30:
                                    // Confirming on screen 30 opens the month grid without going
                                    // through setScreen, so no sem release or garbage collection
                                    // happens here beyond the one in finally.
                                    screenId = 40;
                                    CalendarCanvas2.reset(dayGroups);
                                    month = CalendarCanvas2.instance.month + 1;
                                    break;
                                case 40:
                                    // Selecting a day in the grid copies CalendarCanvas2's day,
                                    // reloads month data when the month changed, and shows that
                                    // date's text on screen 30.
                                    instance.day = CalendarCanvas2.today;
                                    if (instance.month != lastMonth) {
                                        showProgress = true;
                                        progress = 0;
                                        instance.month = CalendarCanvas2.getMonth() + 1;
                                        ResourceLoader.getInstance().loadMonth(instance.month);
                                        progress = 6;
                                        CoreMidlet.midlet.sem.release();
                                        showProgress = false;
                                    }
                                    if (selector != null) {
                                        selector.cursor = 0;
                                    }
                                    setScreen(30);
                                    break;

                                case 60:
                                case 70:
                                case 90:
                                    // Confirming on the about, disclaimer or help messages returns
                                    // to the month grid.
                                    if (selector != null) {
                                        selector.cursor = 0;
                                    }
                                    setScreen(40);
                                    break;

                                // Screen 80, the year mismatch message, offers only exiting.
                                case 80:
                                    CoreMidlet.midlet.exitApp();// EXIT
                                    break;

                            }
                            break;
                        case 2000:
                            switch (screenId) {

                                case 30:
                                    String cmds[] = new String[2];

                                    cmds[0] = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("gotodt");
                                    cmds[1] =  (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("exit");
                                    menu.appendItems(Display.width / 20, Display.height / 20, cmds, 1);
                                    // With pageIndex at 0 and pageCount 22 hasNextPage is true, so
                                    // the menu keeps its default selection.
                                    if (!hasNextPage()) {
                                        menu.selectItem(0);
                                    }
                                    menu.activate();
                                    break;

                                case 40:
                                    // Entry order here defines the action numbers handled for
                                    // screen 40 in handleMenuSelection.
                                    String cmds40[] = new String[4];
                                    cmds40[0] = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("about");
                                    cmds40[1] = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("discl");
                                    cmds40[2] = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("help");
                                    cmds40[3] = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("exit");
                                    menu.appendItems(Display.width / 20, Display.height / 20, cmds40, 1);
                                    menu.activate();
                                    break;

                            }
                            break;

                        // Up and down scroll the message on text screens; on the grid they move
                        // CalendarCanvas2's cursor and day follows its month, as for keys 7000 and
                        // 8000.
                        case 5000:

                            switch (screenId) {

                                case 30:
                                case 60:
                                case 70:
                                case 80:
                                case 90:
                                    messageBox.handleKey(key);
                                    break;

                                case 40:
                                    CalendarCanvas2.instance.handleKey(key);
                                    month = CalendarCanvas2.instance.month + 1;
                                    break;
                            }
                            break;

                        case 6000:
                            switch (screenId) {


                                case 30:
                                case 60:
                                case 70:
                                case 80:
                                case 90:
                                    messageBox.handleKey(key);
                                    break;

                                case 40:
                                    CalendarCanvas2.instance.handleKey(key);
                                    month = CalendarCanvas2.instance.month + 1;
                                    break;
                            }
                            break;

                        case 7000:
                            switch (screenId) {
                                case 30:
                                    if (selector != null) {
                                        selector.cursor = 0;
                                    }
                                    // Steps back one day: from day 1 of month 1 it wraps to 31 and
                                    // month 12; from day 1 of another month it moves to the
                                    // previous month and asks CalendarCanvas2 for its length;
                                    // otherwise it just decrements. Example: day 1 of month 3
                                    // becomes day getMonthLength(1) of month 2.
                                    if (instance.day == 1 && instance.month == 1) {
                                        instance.day = 31;
                                        instance.month = 12;
                                    } else if (instance.day == 1) {
                                        instance.month--;
                                        instance.day = CalendarCanvas2.instance.getMonthLength(instance.month - 1);
                                    } else {
                                        instance.day -= 1;

                                    }

                                    // Month data is reloaded only when the step crossed into a
                                    // month different from lastMonth; screen 30 is rebuilt in both
                                    // cases.
                                    if (instance.month != lastMonth) {
                                        ResourceLoader.getInstance().loadMonth(instance.month);
                                    }
                                    setScreen(30);
                                    break;

                                case 40:
                                    CalendarCanvas2.instance.handleKey(key);
                                    month = CalendarCanvas2.instance.month + 1;
                                    break;
                            }
                            break;

                        case 8000:
                            switch (screenId) {
                                case 30:
                                    if (selector != null) {
                                        selector.cursor = 0;
                                    }
                                    // CalendarCanvas2 is advanced before the checks below, so its
                                    // own date and the fields here both move by one day.
                                    CalendarCanvas2.getInstance().addDays(1);
                                    // On the last day of month 12 the date wraps to 1 of month 1;
                                    // on the last day of another month it moves to day 1 of the
                                    // next month; otherwise day is incremented.
                                    if (CalendarCanvas2.getInstance().isLastDayOfMonth(instance.day, instance.month - 1) && instance.month == 12) {
                                        instance.month = 1;
                                        instance.day = 1;
                                    } else if (CalendarCanvas2.getInstance().isLastDayOfMonth(instance.day, instance.month - 1)) {
                                        instance.month += 1;
                                        instance.day = 1;
                                    } else {
                                        instance.day += 1;

                                    }
                                    if (instance.month != lastMonth) {
                                        ResourceLoader.getInstance().loadMonth(instance.month);
                                    }
                                    setScreen(30);
                                    break;

                                case 40:
                                    CalendarCanvas2.instance.handleKey(key);
                                    month = CalendarCanvas2.instance.month + 1;
                                    break;
                            }
                            break;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            CoreMidlet.midlet.sem.release();
            System.gc();
            Runtime.getRuntime().gc();
            lastKeyTime = System.currentTimeMillis();
        }
    }

    /**
     * True while pageIndex is below pageCount - 3; with the defaults 0 and 22 this is 0 < 19, so
     * true.
     */
    private boolean hasNextPage() {
        if (pageIndex >= pageCount - 2 - 1) {
            return false;
        }
        return true;
    }

    /**
     * Releases sem again after setScreen's own release, so switching to the grid this way gives
     * two releases.
     */
    private void showDateList() {
        System.gc();
        Runtime.getRuntime().gc();
        setScreen(40);
        CoreMidlet.midlet.sem.release();
    }

    public final void sizeChanged(int width, int height) {
        updateLayoutSize();
    }

    /**
     * Enforces a minimum header height of 22, then adopts the canvas size only when the canvas
     * reports more height than Display holds, so the size only grows. Widths strictly between 170
     * and 180 with a height under 208 are forced to height 208.
     */
    public final void updateLayoutSize() {
        int HTC_APP_HEADER_HEIGHT = 22;
        if (AppConfig.headerHeight <= HTC_APP_HEADER_HEIGHT) {
            AppConfig.minHeaderHeight = HTC_APP_HEADER_HEIGHT;
            AppConfig.headerHeight = HTC_APP_HEADER_HEIGHT;
        }
        int probHeight = getHeight();
        if (Display.height < probHeight) {
            Display.width = getWidth();
            if (Display.width > 170 && Display.width < 180 && probHeight < 208) {
                Display.height = 208;
            } else {
                Display.height = probHeight;
            }
            // centerX is recomputed when the width changed, centerY with every new height.
            if (Display.centerX != Display.width / 2) {
                Display.centerX = Display.width / 2;
            }
            Display.centerY = Display.height / 2;
        }
    }

    /**
     * Fills the background colour and centres the background image; a loaded title image is drawn
     * at the top and ends the method, so the header bar and its text appear only when no title
     * image exists.
     */
    private void paintBackground(Graphics g) {

        g.setColor(AppConfig.backgroundColor);
        g.fillRect(0, 0, Display.width, Display.height);
        g.setClip(0, 0, Display.width, Display.height);
        if (AppConfig.backgroundImage != null) {
            g.drawImage(AppConfig.backgroundImage, (Display.width / 2), (Display.height / 2), (Graphics.HCENTER | Graphics.VCENTER));
        }
        if (AppConfig.titleImage != null) {
            g.drawImage(AppConfig.titleImage, (Display.width / 2), 1, (Graphics.HCENTER | Graphics.TOP));
            return;
        }
        g.setColor(AppConfig.headerColor);
        g.fillRect(0, 0, Display.width, AppConfig.headerHeight);
        g.setColor(AppConfig.headerTextColor);
        // On screen 30 the header shows day, a zero-padded month and year in the English font;
        // day 25, month 3 gives "25-03-2010".
        if (screenId == 30) {
            FontRenderer.getInstance().useEnglishFont = true;
            if (month < 10) {
                FontRenderer.drawText(g, day + ("-" + "0" + month) + ("-" + year), Display.centerX, AppConfig.headerHeight / 2, (Graphics.HCENTER | Graphics.VCENTER), true);
            } else {
                FontRenderer.drawText(g, day + ("-" + month) + ("-" + year), Display.centerX, AppConfig.headerHeight / 2, (Graphics.HCENTER | Graphics.VCENTER), true);

            }
            return;
        }
        FontRenderer.drawText(g, AppConfig.appName, Display.centerX, AppConfig.headerHeight / 2, (Graphics.HCENTER | Graphics.VCENTER), true);

    }

    /**
     * Returns null, empty or blank input unchanged; text wider than the screen minus 15 pixels is
     * cut so the kept characters plus the three-separator suffix fit. Widths are summed per
     * character, so the result is exact only if the font measures characters independently.
     */
    public static String truncateText(String inputText) {
        if (inputText == null || inputText.trim().equals("")) {
            return inputText;
        }
        String text = inputText;
        int textWidth = FontRenderer.getInstance().measureString(text, false);
        int maxWidth = Display.width - 15;
        if (textWidth > maxWidth) {
            // The suffix width is counted from the start, so room is always kept for it before
            // characters are added.
            String suffix = "" + separator + separator + separator;
            int suffixWidth = FontRenderer.getInstance().measureString(suffix, false);
            int currentWidth = suffixWidth;
            StringBuffer truncatedText = new StringBuffer();
            // Example with a 100-pixel limit, a 12-pixel suffix and 10-pixel characters: eight
            // characters bring the sum to 92, the ninth would make 102, so eight characters and
            // the suffix are returned.
            for (int i = 0; i < text.length(); i++) {
                final int width = FontRenderer.getInstance().measureString("" + text.charAt(i), false);
                currentWidth = currentWidth + width;
                if (currentWidth > maxWidth) {
                    truncatedText.append(suffix);
                    break;
                }
                truncatedText.append(text.charAt(i));
            }
            text = truncatedText.toString();
        }
        return text;
    }

    public final void showCanvas() {
        startSplash(10);
        CoreMidlet.switchDisplay(instance);
        serviceRepaints();
        serviceRepaints();

    }

    /**
     * Builds the message text for screen 30 from the record monthData[day - 1], writing its
     * fields into the odd slots of lines and its tail into the last slot, and sets eventInfo as a
     * side effect. A malformed record is printed and the text gathered so far, or "", is returned.
     */
    private String loadEventText() {

        String str = "";
        try {
            String s = monthData[day - 1];
            int oldIndex = 0;
            // Fields are separated by a marker character; searching from index 1 skips a marker at
            // position 0, and each loop step takes the text between this marker and the next one.
            int index = s.indexOf("\u067c", 1);
            // In English, fields 0, 3, 5, 6, 7, 9 and 11 are resource keys passed through
            // asciiToUnicode and looked up, the others are used as written; other languages look
            // up every field except 1 and 2.
            if (CoreMidlet.LANG_SECOND.equals("EN")) {
                // The loop fills slots 1, 3, 5 and so on, stopping one pair short so the last slot
                // is filled separately; with 8 elements it runs for i = 0 to 2 and fills slots 1,
                // 3 and 5.
                for (int i = 0; i < lines.size() / 2 - 1; i++) {


                    if (i == 0 || i == 3 || i == 5 || i == 6 || i == 7 || i == 9 || i == 11) {
                        String spell_ = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get(CoreMidlet.asciiToUnicode(s.substring(index + 1, index = s.indexOf("\u067c", index + 1))));
                        lines.setElementAt(spell_ + "\n", 2 * i + 1);
                        continue;
                    }
                    String e_word = s.substring(index + 1, index = s.indexOf("\u067c", index + 1));
                    lines.setElementAt(e_word + "\n", (2 * i + 1));
                }
                // A second marker, found past position 0, splits the tail: the part before it
                // fills the last slot and the part after it becomes the event text.
                if (s.indexOf("\u065e") > 0) {
                    lines.setElementAt((s.substring(index + 1, index = s.indexOf("\u065e", index + 1)) + "").trim(), lines.size() - 1);
                    eventInfo = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("evnt") + " " + (s.substring(index + 1) + "").trim() + "\n\n";
                    // The body is built from the slots after all of them are updated.
                    str = linesText();
                } else {
                    lines.setElementAt((s.substring(index + 1)).trim(), lines.size() - 1);
                    str = linesText();
                    eventInfo = "";
                }
            }
            else{
	            // Same layout as the English branch with the lookup rule reversed: only fields 1
	            // and 2 are kept as written.
	            for (int i = 0; i < lines.size() / 2 - 1; i++) {
	                if (i == 1 || i == 2) {
	                    String st_ = s.substring(index + 1, index = s.indexOf("\u067c", index + 1));
	                    lines.setElementAt(st_ + "\n", (2 * i + 1));
	                    continue;
	                }
	                String st_ = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get(CoreMidlet.asciiToUnicode(s.substring(index + 1, index = s.indexOf("\u067c", index + 1))));
	                lines.setElementAt(st_ + "\n", 2 * i + 1);
	            }
	            if (s.indexOf("\u065e") > 0) {
	                // Unlike the English branch, the tail before the event marker is itself a
	                // resource key and is looked up.
	                lines.setElementAt(((String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get(CoreMidlet.asciiToUnicode(s.substring(index + 1, index = s.indexOf("\u065e", index + 1)).trim()))), lines.size() - 1);
	
	                eventInfo = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("evnt") + " " + (s.substring(index + 1) + "").trim() + "\n\n";
	                str = linesText();
	            } else {
	                // Without an event part the whole tail is looked up as a key and eventInfo is
	                // cleared so no earlier event text remains.
	                lines.setElementAt((String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get(CoreMidlet.asciiToUnicode((s.substring(index + 1)).trim())), lines.size() - 1);
	                str = linesText();
	                eventInfo = "";
	            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;

    }

    /**
     * The slots of lines in order, each label followed by a space and its value.
     */
    private String linesText() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++) {
            text.append(lines.elementAt(i)).append(i % 2 == 0 ? " " : "");
        }
        return text.toString();
    }

    // Returns -1 if the DDMM text is a valid date in year, else an alert code.
    private int validateDate(String strValue) {
        try {
            // Anything other than exactly four characters is a format error (800); "123" gives
            // 800.
            if (strValue.length() != 4) {
                return 800;
            }
            int day = Integer.parseInt(strValue.substring(0, 2));
            int month = Integer.parseInt(strValue.substring(2));
            int year = this.year;
            // Day and month must be positive and day at most 31; non-digit text throws from
            // parseInt and the catch below returns 500, so "ab12" gives 500.
            if (day <= 0 || month <= 0 || year <= 0 || day > 31) {
                return 500;
            }
            switch (month) {
                case 2:

                    // February allows 29 days when year is a multiple of 4; for 2010, 2010 / 4 * 4
                    // is 2008, so the limit is 28 and "2902" gives 500.
                    if (year == ((year / 4) * 4)) {
                        if (day > 29) {
                            return 500;
                        }
                        return -1;
                    } else {
                        if (day > 28) {
                            return 500;
                        }
                        return -1;
                    }
                case 4:
                case 6:
                case 9:
                case 11:
                    if (day > 30) {
                        return 500;
                    } else {
                        return -1;
                    }
                default:
                    // Months above 12 fail here; "0113" gives 500 and "3101" gives -1.
                    if (day > 31 || month > 12 || day <= 0 || month <= 0 || year <= 0) {
                        return 500;
                    } else {
                        return -1;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 500;
        }
    }

    /**
     * Puts screen 50 into alert mode: stores the code so keyPressed routes keys to the alert
     * branch, builds a fresh message box under the title area and shows the localized "alrt" title
     * with the text for the code (800 format, 500 day, 600 month, 700 year). screenId stays 50.
     */
    private void showAlert(int alertCode) {
        this.alertCode = alertCode;
        title = null;
        if (AppConfig.titleImage == null) {
            AppConfig.titleImage = Display.loadImage("/apptitle.png");
        }
        contentTop = 0;
        if (AppConfig.titleImage != null) {
            contentTop += AppConfig.titleImage.getHeight() + 5;
        } else {
            contentTop = AppConfig.headerHeight + 2;
        }
        if (messageBox == null) {
            messageBox = new MessageBox();
        } else {
            messageBox.reset();
        }
        messageBox.top = contentTop;
        String messgText = "";
        // The title is passed through truncateText so it fits on one line before the message text.
        title = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("alrt");
        switch (alertCode) {
            case 800:
                messgText = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("alrt_frmt");
                break;
            case 500:
                messgText = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("alrt_dd");
                break;
            case 600:
                messgText = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("alrt_mm");
                break;
            case 700:
                messgText = (String) CoreMidlet.getResource(CoreMidlet.LANG_SECOND).get("alrt_yy");
                break;
        }
        if (title != null || messgText != null) {
            // A code outside the switch leaves the text empty, so the box shows only the title.
            messageBox.show(null, null, truncateText(title) + " \u063a\n\n" + messgText, null, null);
        }
    }

    /**
     * Moves month one forward and advances CalendarCanvas2 by getDayCount() - today + 1 days;
     * with a count of 31 and today 15 that is 17 days. In month 12 it does nothing.
     */
    private static void incrementMonth() {
        if (instance.month >= 12) {
            return;
        }
        instance.month++;
        int dayCount = CalendarCanvas2.getDayCount();
        int increment = dayCount - CalendarCanvas2.today + 1;
        CalendarCanvas2.instance.addDays(increment);

    }

    /**
     * Moves month one back and takes CalendarCanvas2 back by as many days as today
     * holds; with today 15 it subtracts 15. In month 1 it does nothing.
     */
    private static void decrementMonth() {
        if (instance.month <= 1) {
            return;
        }
        instance.month--;
        int daysToSubtract = CalendarCanvas2.today;
        CalendarCanvas2.instance.subtractDays(daysToSubtract);


    }

    /**
     * Gives the timer task, which runs outside the class instance, a way to call the private
     * showDateList on the canvas.
     */
    public static void showDateListFor(CalendarCanvas canvasInstance) {
        canvasInstance.showDateList();
    }
}
