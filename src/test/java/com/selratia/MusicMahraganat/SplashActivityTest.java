package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The app's start, as a person starts it from the launcher; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launchShowsTheSplashThenTheAppOpenAdThenHome() {
        Application app = RuntimeEnvironment.getApplication();
        // A device creates the manifest's providers as the process starts; Robolectric waits for a caller.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".lifecycle-process");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(app.getColor(R.color.text), ((TextView) splash.findViewById(R.id.tv_wait)).getCurrentTextColor());

        // Robolectric plays the splash's animations through as it shows it, moving its clock on
        // by some frames, so 6.5 s are checked to within 0.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 6400 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(Looper.getMainLooper()).idle();
        // The app-open ad loaded as the process came to the foreground is shown, then Home opens.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("onAdDismissedFullScreenContent.")));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        System.out.println("Started " + launch.getComponent().getShortClassName() + ", then " + home.getComponent().getShortClassName());
    }

    @Test
    public void leavingOrRotatingTheSplashDropsItsPendingHome() {
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Home.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
