/*
 * Follows the app-open ad through one cycle. It is not ready on the first start, loaded after the
 * looper idles, shown when the app comes back to the foreground, and reloaded after it is
 * dismissed. logged counts exact log matches, so a second show or load at the wrong moment changes
 * the counts.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    @Test
    public void comingToTheForegroundShowsALoadedAdElseLoadsOne() {
        Application app = RuntimeEnvironment.getApplication();
        // A device creates the manifest's providers as the process starts; Robolectric waits for a caller.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process");
        ActivityController<AboutApp> about = Robolectric.buildActivity(AboutApp.class).setup();
        assertEquals(1, logged("The app open ad is not ready yet."));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("onAdLoaded."));

        about.pause().stop();
        // Idles past the process lifecycle's delay, so the app is reported as in the background
        // before the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.restart().resume();
        assertEquals(1, logged("Will show ad."));
        // A caller that asks while the ad shows is never called back.
        boolean[] completed = {false};
        ((AppController) app).showAdIfReady(about.get(), () -> completed[0] = true);
        // Idling dismisses the shown ad, and the load that follows gives the second onAdLoaded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("onAdDismissedFullScreenContent."));
        assertFalse(completed[0]);
        assertEquals(2, logged("onAdLoaded."));
    }

    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.equals(message)).count();
    }
}
