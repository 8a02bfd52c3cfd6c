/*
 * Opens Wallpaper with an imageUrl on TestServer and follows the download through the main looper.
 * A served PNG must clear the loading dialog and let the fab set the wallpaper. A stopped server
 * must bring a toast, a failed crop and a delayed close. Results are read from Robolectric's
 * shadows of the dialog, WallpaperManager and toasts.
 */
package com.quanoza.tvserieshdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

/** Job 5: Wallpaper downloads the image, and its fab sets the cropped view as the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    @Rule
    public final TestServer server = new TestServer();

    private Wallpaper open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Wallpaper.class)
                .putExtra("imageUrl", "http://127.0.0.1:8080" + path);
        return Robolectric.buildActivity(Wallpaper.class, intent).setup().get();
    }

    @Test
    public void fabSetsTheCroppedImageAsWallpaper() throws Exception {
        server.bodies.put("/red.png", png(Color.RED));
        Wallpaper wallpaper = open("/red.png");
        // The dialog is expected to be up as soon as setup returns, before the download ends.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(progress).getMessage());
        TestServer.await(() -> !progress.isShowing());

        wallpaper.findViewById(R.id.fab).performClick();
        // Runs whatever the click posted to the main looper before the wallpaper is read.
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperManager manager = WallpaperManager.getInstance(wallpaper);
        // The whole image is red, so whichever centred part the crop keeps, its pixel (0, 0) is
        // red.
        assertEquals(Color.RED, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
        assertEquals("Wallpaper Chaged Successfully!", ShadowToast.getTextOfLatestToast());
        TextView snackbar = (TextView) wallpaper.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Wallpaper Chaged Successfully!", snackbar.getText().toString());
    }

    @Test
    public void failedDownloadFailsTheCropAndClosesAfterTwoSeconds() throws Exception {
        // The server is down, and nothing is cached for this path.
        server.after();
        Wallpaper wallpaper = open("/missing.png");
        TestServer.await(() -> ShadowToast.shownToastCount() > 0);
        // The text has no exclamation mark, unlike the feed's failure toast.
        assertEquals("Network Problem", ShadowToast.getTextOfLatestToast());
        // A tap before it closes finds nothing to crop.
        wallpaper.findViewById(R.id.fab).performClick();
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        // The close is delayed on the looper clock: it has not happened 1900 ms after the toast
        // was seen, and it is done by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(wallpaper.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(wallpaper.isFinishing());
    }

    /** A PNG of one colour, as the feed's images are. */
    static byte[] png(int colour) throws IOException {
        // The image is 40 by 80 with every pixel set. Color.RED is fully opaque, so the ARGB value
        // is stored as is.
        BufferedImage image = new BufferedImage(40, 80, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 80; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
