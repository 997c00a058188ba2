/*
 * Runs MainActivity against the bundled songs/ assets and checks playback, favorites and downloads
 * through the list rows. row lays the RecyclerView out so its rows exist, then returns one view
 * from a row. open replaces list with the new activity's list, so later row calls read that one.
 */
package com.selratia.MusicMahraganat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selratia.MusicMahraganat.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity songs;
    private RecyclerView list;

    @Before
    public void openTheSongs() {
        // Robolectric's player plays nothing: it is told each clip's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        // clickCount is static, so resetting it makes the fourth tap in each test the one that
        // brings the interstitial.
        AdManager.clickCount = 0;
        songs = open(false);
    }

    private MainActivity open(boolean favorites) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isFavorites", favorites)).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        return activity;
    }

    private View row(int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out at 480 by 800 makes the RecyclerView create its rows. Child
        // indexes equal positions only while all rows fit, as the three songs do.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(position).findViewById(id);
    }

    @Test
    public void tapsPlayPauseAndResumeTheSongWithTheEqualizerOnItsRow() {
        // Three assets give three rows, each titled by its file name without the extension.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mahragan 1", ((TextView) row(0, R.id.audio_title)).getText().toString());

        row(1, R.id.musicCard).performClick();
        assertEquals("songs/Mahragan 2.wav", songs.getCurrentAudioPath());
        assertTrue(songs.isPlaying());
        ViewGroup equalizer = (ViewGroup) row(1, R.id.equalizer);
        assertEquals(View.VISIBLE, equalizer.getVisibility());
        assertNotNull(equalizer.getChildAt(0).getAnimation());
        assertEquals(View.GONE, row(0, R.id.equalizer).getVisibility());

        // A tap on the current song pauses it and clears the equalizer animation; the next tap
        // resumes it.
        row(1, R.id.musicCard).performClick();
        assertFalse(songs.isPlaying());
        assertNull(((ViewGroup) row(1, R.id.equalizer)).getChildAt(0).getAnimation());
        row(1, R.id.musicCard).performClick();
        assertTrue(songs.isPlaying());
        // The fourth tap shows the interstitial first.
        row(1, R.id.musicCard).performClick();
        // The fourth tap waits for the interstitial, so the song keeps playing. Once the ad
        // closes, play sees the same path and pauses.
        assertTrue(songs.isPlaying());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(songs.isPlaying());
    }

    @Test
    public void heartAddsAndRemovesTheFavoriteThatTheFavoritesListShows() {
        row(2, R.id.ivEmptyHeart).performClick();
        assertEquals("تمت الاضافة للمفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(2, R.id.ivFilledHeart).getVisibility());

        // FavoritesDb keeps the row across activities, so the favorites list opened here shows the
        // added song.
        open(true);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Mahragan 3", ((TextView) row(0, R.id.audio_title)).getText().toString());
        row(0, R.id.ivFilledHeart).performClick();
        assertEquals("تم الحذف من المفضلة", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, row(0, R.id.ivEmptyHeart).getVisibility());
        open(true);
        // The removal shows only after reopening, because the favorites list is built once in
        // onCreate.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void downloadSavesTheSongAndMarksItsRow() {
        row(0, R.id.ivDownload).performClick();
        File saved = new File(songs.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Mahragan 1.wav");
        // The copy is named after the asset's file name and must be 12044 bytes long.
        assertEquals(12044, saved.length());
        assertEquals(View.VISIBLE, row(0, R.id.ivDownloaded).getVisibility());
        assertEquals(View.GONE, row(0, R.id.ivDownload).getVisibility());
        // Only the downloaded row changes; row 1 still offers its download.
        assertEquals(View.VISIBLE, row(1, R.id.ivDownload).getVisibility());
    }
}
