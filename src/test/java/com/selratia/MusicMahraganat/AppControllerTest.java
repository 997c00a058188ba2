/*
 * Checks the work done when the application starts and when Home opens, by reading the
 * notification channel back and matching exact log messages. It expects a low-importance channel,
 * the push setup line, and then a screen-view hit once Home is set up.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    @Test
    public void processStartSetsUpTheChannelAndPushAndHomeSendsAScreenView() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                notifications.getNotificationChannel("exampleServiceChannel").getImportance());
        assertTrue(logged("init: inFocusDisplaying=Notification, unsubscribeWhenNotificationsAreDisabled=true"));

        Robolectric.buildActivity(Home.class).setup();
        assertTrue(logged("Hit to UA-00000000-1: screen Example Studio ~ احدث مهرجانات {&t=screenview}"));
    }

    private static boolean logged(String message) {
        // Matches whole messages exactly, so any change in the logged wording fails the test.
        return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals(message));
    }
}
