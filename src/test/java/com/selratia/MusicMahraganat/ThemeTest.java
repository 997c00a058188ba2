/*
 * Toggles the theme switch on Home and checks that the choice is stored in ThemePrefs and applied
 * as AppCompat's default night mode. Activities created afterwards read it back: Home's switch and
 * background, the splash background and text color, and the song rows' card color.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.MusicMahraganat.theme.ThemePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    @Test
    public void homeSwitchStoresTheModeThatHomeTheSplashAndTheSongRowsFollow() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        SwitchCompat themeSwitch = home.findViewById(R.id.btn_switch);
        // With nothing stored, the switch starts off and Home uses the bg3 background.
        assertFalse(themeSwitch.isChecked());
        assertEquals(R.drawable.bg3, shadowOf(home.findViewById(R.id.ll).getBackground()).getCreatedFromResId());

        themeSwitch.setChecked(true);
        assertEquals("Night", ThemePrefs.getThemeMode(home));
        // Checking the switch stores Night and sets the app-wide night mode in the same step.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // A new Home is built, so the stored mode, not the old instance, decides its switch and
        // background.
        home = Robolectric.buildActivity(Home.class).setup().get();
        assertTrue(((SwitchCompat) home.findViewById(R.id.btn_switch)).isChecked());
        assertEquals(R.drawable.bg4, shadowOf(home.findViewById(R.id.ll).getBackground()).getCreatedFromResId());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(R.drawable.bg4splash, shadowOf(splash.findViewById(R.id.bg_frameLayout).getBackground()).getCreatedFromResId());
        assertEquals(0xFFFFFFFF, ((TextView) splash.findViewById(R.id.tv_wait)).getCurrentTextColor());
        MainActivity songs = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Idling lets the RecyclerView bind its rows before the first card is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = songs.findViewById(R.id.recyclerView);
        CardView row = list.getChildAt(0).findViewById(R.id.musicCard);
        assertEquals(0xFF424242, row.getCardBackgroundColor().getDefaultColor());

        ((SwitchCompat) home.findViewById(R.id.btn_switch)).setChecked(false);
        assertEquals("Light", ThemePrefs.getThemeMode(home));
        // Unchecking writes Light and turns night mode off in the same step.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
