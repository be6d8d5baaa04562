/*
 * Reads UTF-8 text resources from /out/ and stores them in AppConfig and in the CalendarCanvas
 * singleton. loadTexts splits title.txt into pageTexts and then loads the disclaimer, about and
 * help texts on a background thread. loadMonth splits one month file into a string per day and
 * rebuilds CalendarCanvas.instance.lines from pageTexts, raising CalendarCanvas.progress from 1 to
 * 4 with a repaint after each step, so loadTexts must have run first. readText does the reading
 * for all of them and returns null on any error.
 */
package unnamed;

import com.drareto.core.CoreMidlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class ResourceLoader {
    public static ResourceLoader instance;
    /**
     * Holds the ResourceStream while readText runs; set back to null after a successful read.
     */
    public ResourceStream reader;

    private ResourceLoader() {
        instance = this;
    }

    /**
     * The constructor stores itself in instance, so the new object needs no assignment here.
     */
    public static ResourceLoader getInstance() {
        if (instance == null) {
            new ResourceLoader();
        }
        return instance;
    }

    /**
     * Sets AppConfig.appName from /out/appName.txt; errors are only logged.
     */
    public final void loadAppName() {
        InputStream in;
        try {
            in = getClass().getResourceAsStream("/out/appName.txt");
            AppConfig.appName = readText(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadTexts() {
        InputStream in;
        try {
            in = getClass().getResourceAsStream("/out/title.txt");
            String content = readText(in);
            in.close();

            try {
                int start = 0;
                // The first line holds the entry count; searching from index 1 means a newline at
                // index 0 is not taken as its end.
                int newline = content.indexOf("\n", 1);
                String countStr = content.substring(start, newline);
                countStr = countStr.trim();

                // the count's digits are stored shifted by 0x600
                StringBuffer decoded = new StringBuffer();
                for (int i = 0; i < countStr.length(); i++) {
                    decoded.append((char) (countStr.charAt(i) - 1536));
                }

                // Example: a count line of characters 1537 and 1538 becomes "12", so 12 entries.
                int total = Integer.parseInt(decoded.toString());
                CalendarCanvas.instance.pageTexts = new String[total];
                CalendarCanvas.instance.pageCount = total;

                // Entry i runs from just after the previous newline to the next one; when no
                // further newline exists, it runs to the end of the content.
                for (int i = 0; i < total; i++) {
                    start = newline;
                    int next = content.indexOf("\n", start + 1);
                    if (next > 0) {
                        newline = content.indexOf("\n", start + 1);
                        CalendarCanvas.instance.pageTexts[i] = content.substring(start + 1, newline);
                    } else {
                        CalendarCanvas.instance.pageTexts[i] = content.substring(start + 1, content.length());
                    }
                    CalendarCanvas.instance.pageTexts[i] = CalendarCanvas.instance.pageTexts[i].trim();
                    System.gc();
                    Runtime.getRuntime().gc();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This thread runs on after loadTexts returns, so AppConfig.disclaimer, about and help
            // are set some time later.
            new Thread(new Runnable() {
                public final void run() {
                    // A failure at any step silently stops the rest, leaving the later texts
                    // unset.
                    try {
                        InputStream in = getClass().getResourceAsStream("/out/discl.txt");
                        AppConfig.disclaimer = readText(in);
                        in.close();

                        InputStream in2 = getClass().getResourceAsStream("/out/abt.txt");
                        AppConfig.about = readText(in2);
                        if (in2 != null) {
                            in2.close();
                        }

                        InputStream in3 = getClass().getResourceAsStream("/out/help.txt");
                        AppConfig.help = readText(in3);
                        in3.close();

                        InputStream in4 = getClass().getResourceAsStream("/out/promo.txt");
                        readText(in4);
                        in4.close();

                        System.gc();
                        Runtime.getRuntime().gc();
                        return;
                    } catch (Exception ignored) {
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * month is 1-based: month 2 reads /out/month2.txt and takes its day count from
     * getMonthLength(1).
     */
    public final void loadMonth(int month) {
        // Recorded before loading, so it is set even if the load fails.
        CalendarCanvas.lastMonth = month;
        System.gc();
        Runtime.getRuntime().gc();
        InputStream in;
        try {
            in = getClass().getResourceAsStream("/out/month" + month + ".txt");
            String content = readText(in);
            in.close();

            // progress goes 1 to 4 as reading, allocating, splitting and line building finish,
            // with a repaint after each.
            CalendarCanvas.progress = 1;
            CoreMidlet.midlet.sem.refresh();

            // The previous month's array is dropped before the new one is allocated.
            CalendarCanvas.instance.monthData = null;

            int start = 0;
            int newline = 0;

            int days = CalendarCanvas2.getInstance().getMonthLength(month - 1);

            CalendarCanvas.instance.monthData = new String[days];
            // pageCount now holds the day count, replacing the value loadTexts set.
            CalendarCanvas.instance.pageCount = days;

            CalendarCanvas.progress = 2;
            CoreMidlet.midlet.sem.refresh();

            // start + 1 skips the newline ending the previous line; for the first day start is 0,
            // so its text begins at index 1.
            for (int i = 0; i < days; i++) {
                start = newline;
                int next = content.indexOf("\n", start + 1);
                if (next > 0) {
                    newline = content.indexOf("\n", start + 1);
                    CalendarCanvas.instance.monthData[i] = content.substring(start + 1, newline);
                } else {
                    CalendarCanvas.instance.monthData[i] = content.substring(start + 1, content.length());
                }
                CalendarCanvas.instance.monthData[i] = CalendarCanvas.instance.monthData[i].trim();
                System.gc();
                Runtime.getRuntime().gc();
            }

            CalendarCanvas.progress = 3;
            CoreMidlet.midlet.sem.refresh();

            // lines gets each page text followed by an empty string, with a newline before every
            // text after the first: pageTexts A, B give A, "", "\nB", "".
            CalendarCanvas.instance.lines.removeAllElements();
            for (int i = 0; i < 2 * CalendarCanvas.instance.pageTexts.length; i++) {
                if (i == 0) {
                    CalendarCanvas.instance.lines.addElement(CalendarCanvas.instance.pageTexts[i / 2]);
                } else if (i % 2 == 0) {
                    CalendarCanvas.instance.lines.addElement("\n" + CalendarCanvas.instance.pageTexts[i / 2]);
                } else {
                    CalendarCanvas.instance.lines.addElement("");
                }
            }

            CalendarCanvas.progress = 4;
            CoreMidlet.midlet.sem.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Copies the stream in 512-byte reads and decodes the bytes as UTF-8; any Throwable gives
     * null, and reader is cleared only on success. The finally block requests garbage collection
     * either way.
     */
    private String readText(InputStream in) {
        try {
            reader = new ResourceStream(in);
            byte[] buffer = new byte[512];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int read;
            while ((read = reader.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, read);
            }
            byte[] bytes = baos.toByteArray();
            String result = new String(bytes, "UTF-8");
            reader = null;
            return result;
        } catch (Throwable t) {
            return null;
        } finally {
            System.gc();
            Runtime.getRuntime().gc();
        }
    }
}
