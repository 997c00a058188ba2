/*
 * Drives AdManager directly to pin down when its callback runs. It runs at once when no
 * interstitial is loaded, and only after a loaded one closes. Idling the main looper lets ads load
 * and close.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selratia.MusicMahraganat.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private AdManager ads;
    private int goneOn;

    @Before
    public void setUp() {
        // clickCount is static, so it is reset to keep earlier tests' taps from shifting the
        // fourth-tap count.
        AdManager.clickCount = 0;
        ads = new AdManager(Robolectric.buildActivity(AboutApp.class).setup().get());
    }

    @Test
    public void interstitialGoesOnAtOnceWithoutAnAdElseWhenTheLoadedAdCloses() {
        ads.showInterstitial(() -> goneOn++);
        assertEquals(1, goneOn);
        // Idling loads an interstitial, so the next call has one to show and holds the callback
        // back until the next idle closes it.
        shadowOf(Looper.getMainLooper()).idle();

        ads.showInterstitial(() -> goneOn++);
        assertEquals(1, goneOn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, goneOn);
    }

    @Test
    public void everyFourthTapShowsTheInterstitialFirst() {
        for (int tap = 1; tap <= 3; tap++) {
            ads.maybeShowInterstitial(() -> goneOn++);
            assertEquals(tap, goneOn);
        }
        shadowOf(Looper.getMainLooper()).idle();
        ads.maybeShowInterstitial(() -> goneOn++);
        assertEquals(3, goneOn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, goneOn);
        // The fifth tap goes on at once again.
        ads.maybeShowInterstitial(() -> goneOn++);
        assertEquals(5, goneOn);
    }
}
