/*
 * Checks that a feed fetched from the local TestServer ends on the right screen. Each test puts or
 * omits the /feed.json body, starts SplashActivity or runs FetchData from a bare Activity, and
 * turns the main looper through TestServer.await until its condition holds. Success means the
 * application's next started intent opens MainActivity's Featured grid. Failure means a toast, a
 * home intent and a finishing caller.
 */
package com.quanoza.tvserieshdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Jobs 1 and 7: the splash and FetchData load the feed into MainActivity, or go home. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * The expected parse turns the Featured array into imageUrlList ["a.png", "b.png"]. Each data
     * entry maps its name to its images string untouched, so "Drama" maps to "c.png, d.png" with
     * the comma and space kept.
     */
    static final String FEED = "{\"Featured\": [\"a.png\", \"b.png\"], \"data\": [{\"name\": \"Drama\", \"images\": \"c.png, d.png\"}]}";
    static final String URL = "http://127.0.0.1:8080/feed.json";
    Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void splashOpensFeaturedGrid() throws Exception {
        server.bodies.put("/feed.json", FEED.getBytes());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestServer.await(splash::isFinishing);
        assertFeaturedGrid(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void splashGoesHomeWhenTheBodyIsNoJsonObject() throws Exception {
        // A JSON array where an object is expected must take the same route home as a failed
        // request.
        server.bodies.put("/feed.json", "[]".getBytes());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestServer.await(splash::isFinishing);
        assertWentHome(splash);
    }

    @Test
    public void fetchDataOpensFeaturedGrid() throws Exception {
        server.bodies.put("/feed.json", FEED.getBytes());
        // Any Activity works as FetchData's caller here, since the test only watches whether
        // isFinishing flips.
        Activity caller = Robolectric.setupActivity(Activity.class);
        new FetchData(caller, URL).execute();
        TestServer.await(caller::isFinishing);
        assertFeaturedGrid(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void fetchDataGoesHomeFiveSecondsAfterNoResponse() throws Exception {
        // No body is put, so the server answers 404 to the feed request.
        Activity caller = Robolectric.setupActivity(Activity.class);
        FetchData fetchData = new FetchData(caller, URL);
        fetchData.execute();
        TestServer.await(() -> fetchData.getStatus() == AsyncTask.Status.FINISHED);
        // The home step is delayed on the main looper clock: it is still pending 4900 ms after the
        // task finished, and done once the clock reaches 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(caller.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertWentHome(caller);
    }

    private void assertFeaturedGrid(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Featured", intent.getStringExtra("name"));
        assertEquals(Arrays.asList("a.png", "b.png"), intent.getSerializableExtra("imageUrlList"));
        assertEquals(Collections.singletonMap("Drama", "c.png, d.png"), intent.getSerializableExtra("mappedData"));
    }

    private void assertWentHome(Activity activity) {
        assertEquals("Network Problem!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
