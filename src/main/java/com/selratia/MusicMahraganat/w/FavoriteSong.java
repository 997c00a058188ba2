package com.selratia.MusicMahraganat.w;

/**
 * A song in the favorites table: its row id (0 before it is stored), title and audio path.
 */
public class FavoriteSong {
    private int id;
    private String title;
    private String path;

    public FavoriteSong(int id, String title, String path) {
        this.id = id;
        this.title = title;
        this.path = path;
    }

    public FavoriteSong(String title, String path) {
        this(0, title, path);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
