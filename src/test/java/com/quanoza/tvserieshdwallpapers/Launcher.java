package com.quanoza.tvserieshdwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app as a phone would, not a test: `mvn test -Dtest=Launcher` runs it. It starts the
 * manifest's launcher activity and each activity that the app asks for, with the app's intent,
 * and prints each screen and toast until the app rests for 10 s or goes to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        long restingSince = System.currentTimeMillis();
        int toasts = 0;
        while (intent != null || System.currentTimeMillis() - restingSince < 10000) {
            if (intent != null) {
                if (intent.hasCategory(Intent.CATEGORY_HOME)) {
                    System.out.println("Home screen");
                    return;
                }
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title \"" + activity.getTitle() + "\"");
                restingSince = System.currentTimeMillis();
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("The app rests.");
    }
}
