/*
 * Starts AboutApp through resume and checks three things. The logo has an animation attached, the
 * about text holds the expected credit line once the activity is visible, and the banner
 * container's first child reads Ad.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutAppTest {
    @Test
    public void aboutSlidesTheLogoInAndShowsTheTextAndBanner() {
        ActivityController<AboutApp> controller = Robolectric.buildActivity(AboutApp.class).create().start().resume();
        AboutApp about = controller.get();
        // This runs before visible(), so the animation must already be set during create, start or
        // resume.
        assertNotNull(about.findViewById(R.id.imgLogoApp).getAnimation());
        controller.visible();
        assertTrue(((TextView) about.findViewById(R.id.txtAbout)).getText().toString().contains("Example Studio © 2021"));
        ViewGroup banner = about.findViewById(R.id.adView);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }
}
