/*
 * Test helpers that start the catalogue server on a fixed port from stubs/server, launch the app's
 * real launcher activity, follow its start intent to MainActivity, and drive Robolectric's main
 * looper. waitUntil polls a condition while idling the looper, since replies arrive on other
 * threads and are posted back to it; nextStarted builds on it to wait for the next started
 * activity. idleFor moves the paused clock on so delayed posts run.
 */
package com.alsavia.shadikiraat.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alsavia.shadikiraat.videos.Activities.MainActivity;
import com.alsavia.shadikiraat.videos.Data.Utils.DataStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import catalogue.CatalogueServer;

/** Runs the app under Robolectric as its host: the catalogue stand-in, the launcher, the main looper. */
public class AppHost {
    /**
     * Fixed, so tests can build expected URLs from it, such as the stream address in
     * FavouritesTest.
     */
    public static final int PORT = 18080;

    public static CatalogueServer startServer() throws Exception {
        return new CatalogueServer(PORT, Paths.get("stubs/server"));
    }

    /** Lets the main looper run until done holds; Volley and Glide answer from their own threads. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Twenty seconds of real time, not looper time.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // Runs whatever other threads have posted to the main looper so far; the short sleep
            // gives them time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The next activity that the app started, once it has started one. */
    public static Intent nextStarted() throws InterruptedException {
        final Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static MainActivity launchHome() throws InterruptedException {
        return homeController().get();
    }

    /** Starts the app as the launcher does and follows it to the home screen. */
    public static ActivityController<MainActivity> homeController() throws InterruptedException {
        // Clears the item list that an earlier test in the same JVM may have left in the static
        // DataStore.
        DataStore.setItemList(null);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        // The launcher sends its request and, on the reply, starts MainActivity. Robolectric only
        // records that start, so the home activity is then built by hand from the recorded intent.
        Robolectric.buildActivity(launcherClass(launcher), launcher).setup();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, home).setup();
    }

    /** Lets the fake clock move on: frames, and the screens' delayed page requests. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sets the "box" activation switch, as nothing in the project does. */
    public static void activate() {
        RuntimeEnvironment.getApplication().getSharedPreferences("box", Context.MODE_PRIVATE)
                .edit().putString("box", "box").commit();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent launcher) {
        try {
            return (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
