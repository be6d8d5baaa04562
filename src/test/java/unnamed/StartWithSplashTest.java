/*
 * Repeats the start with a splash image on the class path. A class rule writes an 8 by 8 black PNG
 * before the inherited startup runs and deletes it after the class ends. The test then checks that
 * the image was loaded and that the start still ends at the year check.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

/** The start with a /splash.png on the class path, written for this test class alone. */
public class StartWithSplashTest extends RunningMidlet {

    @ClassRule
    public static final ExternalResource SPLASH = new ExternalResource() {
        private File file;

        protected void before() throws Throwable {
            // The folder this class was loaded from is a class path root, so the file resolves as
            // /splash.png.
            File classes = new File(StartWithSplashTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            file = new File(classes, "splash.png");
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
        }

        protected void after() {
            // Removes the image so that later test classes start without a splash.
            file.delete();
        }
    };

    @Test
    public void theSplashPathEndsAtTheYearCheckToo() throws Exception {
        // A loaded splash image shows that the file written above was found.
        assertNotNull(AppConfig.splashImage);
        assertEquals(80, CalendarCanvas.screenId);
        assertShows(text("alrt_yr_invalid"));
    }
}
