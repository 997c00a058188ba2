/*
 * Lists songs and plays them one at a time through a single MediaPlayer. onCreate fills songs
 * once, from the songs/ asset folder or, with the isFavorites extra, from FavoritesDb. List
 * positions then index songs directly in onItemClick and downloadAudio. A tap goes through
 * AdManager.maybeShowInterstitial, which calls play either at once or after an interstitial
 * closes. player and currentAudioPath change together: play sets both, releasePlayer clears both,
 * and getCurrentAudioPath and isPlaying expose them.
 */
package com.selratia.MusicMahraganat;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.MusicMahraganat.ads.AdManager;
import com.selratia.MusicMahraganat.v.FavoritesDb;
import com.selratia.MusicMahraganat.w.FavoriteSong;

import e.b.a.a.j.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Song list: every song that ships in the app's assets (songs/), or the favorites when started
 * with isFavorites. A tap plays that song; a tap on the current song pauses or resumes it.
 */
public class MainActivity extends AppCompatActivity implements AudioAdapter.ItemClickListener {

    private static final String SONGS_DIR = "songs";
    /**
     * Filled only in onCreate, so adapter positions stay valid indexes into it.
     */
    private final List<a> songs = new ArrayList<>();
    private AudioAdapter adapter;
    private AdManager adManager;
    private FavoritesDb favoritesDb;
    /**
     * Null until the first successful play, and again after releasePlayer.
     */
    private MediaPlayer player;
    /**
     * Empty when no song is loaded; it is set only after start succeeds and is cleared by
     * releasePlayer.
     */
    private String currentAudioPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        favoritesDb = new FavoritesDb(this);
        if (getIntent().getBooleanExtra("isFavorites", false)) {
            for (FavoriteSong song : favoritesDb.getFavorites()) {
                songs.add(new a(song.getTitle(), song.getPath()));
            }
        } else {
            try {
                // A song's title is its file name without the extension.
                for (String name : getAssets().list(SONGS_DIR)) {
                    // For example, Mahragan 2.wav becomes the title Mahragan 2 with the path
                    // songs/Mahragan 2.wav.
                    songs.add(new a(name.substring(0, name.lastIndexOf('.')), SONGS_DIR + "/" + name));
                }
            } catch (IOException e) {
                Log.e("MainActivity", "Cannot list the songs", e);
            }
        }
        adManager = new AdManager(this);
        adapter = new AudioAdapter(this, songs);
        adapter.setClickListener(this);
        RecyclerView songList = findViewById(R.id.recyclerView);
        songList.setLayoutManager(new LinearLayoutManager(this));
        songList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        String path = songs.get(position).c();
        // The path is read before the ad, so play gets the tapped song even when it runs later.
        adManager.maybeShowInterstitial(() -> play(path));
    }

    private void play(String path) {
        // After a clip ends the path still matches and isPlaying is false, so start() plays it
        // again from the beginning.
        if (path.equals(currentAudioPath)) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else {
            // Releasing also clears currentAudioPath, so a song that fails to open leaves no song
            // current and the next tap tries it afresh.
            releasePlayer();
            player = new MediaPlayer();
            // Lets the rows redraw when a clip ends on its own.
            player.setOnCompletionListener(mp -> adapter.notifyDataSetChanged());
            try (AssetFileDescriptor audio = getAssets().openFd(path)) {
                player.setDataSource(audio.getFileDescriptor(), audio.getStartOffset(), audio.getLength());
                player.prepare();
            } catch (IOException e) {
                Log.e("MainActivity", "Cannot play " + path, e);
                releasePlayer();
                return;
            }
            player.start();
            currentAudioPath = path;
        }
        // The interstitial may have run in between, after the row's own refresh.
        adapter.notifyDataSetChanged();
    }

    public String getCurrentAudioPath() {
        return currentAudioPath;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Saves a copy of the song's audio in the device's music folder and records it. */
    public void downloadAudio(int position) {
        a song = songs.get(position);
        // The copy keeps the asset's file name: songs/Mahragan 1.wav is saved as Mahragan 1.wav in
        // the app's own music folder.
        File target = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), new File(song.c()).getName());
        try (InputStream in = getAssets().open(song.c()); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes just read.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("MainActivity", "Cannot save " + song.c(), e);
            Toast.makeText(this, "تعذر التحميل", Toast.LENGTH_SHORT).show();
            // Returning here keeps a failed copy out of FavoritesDb and leaves the row unchanged.
            return;
        }
        favoritesDb.addDownload(song.g(), song.c());
        adapter.notifyItemChanged(position);
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            currentAudioPath = "";
        }
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }
}
