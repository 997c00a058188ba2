/*
 * Keeps favorites and downloads in a local SQLite database, with one table each. Callers identify
 * rows by a path string: they add rows, remove favorites, list favorites, and check whether a path
 * is present. Each write opens the writable database, runs one statement and closes it. Reads open
 * the readable database and close only their cursor. Tables are created once when the database
 * file is first opened, at schema version 1.
 */
package com.selratia.MusicMahraganat.v;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selratia.MusicMahraganat.w.FavoriteSong;

import java.util.ArrayList;
import java.util.List;

public class FavoritesDb{
    DbHelper dbHelper;
    public FavoritesDb(Context context) {
        this.dbHelper = new DbHelper(context);
    }

    /**
     * Inner class, so each helper belongs to a FavoritesDb. It creates both tables on first open.
     */
    public class DbHelper extends SQLiteOpenHelper {
        private final static String DATABASE_NAME = "appDatabase";
        Context context;

        public DbHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // No unique constraint is set on path, so the same path can be stored more than once.
            // id defaults to SQLite's rowid.
            String query = "CREATE TABLE favorites (id INTEGER PRIMARY KEY, title VARCHAR(250), path VARCHAR(250));";
            sqLiteDatabase.execSQL(query);
            query = "CREATE TABLE downloads (id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR(250), path TEXT);";
            sqLiteDatabase.execSQL(query);
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }
    }

    public int removeFavorite(String path)
    {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
        // Deletes every row with this path and returns how many were deleted, which is 0 when none
        // match.
        int removedRows = sqLiteDatabase.delete("favorites", "path = ? ", new String[]{String.valueOf(path)});
        sqLiteDatabase.close();
        return removedRows;
    }

    public long addFavorite(FavoriteSong favoriteSong)
    {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("title", favoriteSong.getTitle());
        cValues.put("path", favoriteSong.getPath());
        // insert returns the new row id, or -1 when the insert fails.
        long rowId = sqLiteDatabase.insert("favorites", null, cValues);
        sqLiteDatabase.close();
        return rowId;
    }

    public long addDownload(String title, String path)
    {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put("title", title);
        cValues.put("path", path);

        // downloads ids use AUTOINCREMENT, so an id is never reused after a row is deleted.
        long rowId = sqLiteDatabase.insert("downloads", null, cValues);
        sqLiteDatabase.close();
        return rowId;
    }

    public List<FavoriteSong> getFavorites()
    {
        List<FavoriteSong> listFavorites = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getReadableDatabase();
        // Reads all columns of all rows, with no ordering clause, so the list order is not
        // specified.
        Cursor cursor = sqLiteDatabase.query("favorites", null, null, null, null, null,null);

        while (cursor.moveToNext())
        {
            // The column names match the favorites table created in onCreate, so each
            // getColumnIndex finds its column.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            listFavorites.add(new FavoriteSong(
                    id, title, path
            ));
        }
        cursor.close();
        return listFavorites;
    }

    public boolean isDownloaded(String path)
    {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getReadableDatabase();

        // String.valueOf turns a null path into the text "null", which is then matched literally.
        Cursor cursor = sqLiteDatabase.query("downloads", new String[] { "path" }, "path = ? ", new String[] {String.valueOf(path)}, null, null,null);

        boolean exist = false;

        // moveToFirst succeeds only when at least one downloads row has this path.
        if(cursor.moveToFirst())
        {
            if(cursor.getCount() >= 1)
            {
                exist = true;
            }
        }
        cursor.close();

        return exist;
    }

    public boolean isFavorite(String path)
    {
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getReadableDatabase();

        // Same lookup as isDownloaded, run against the favorites table. A path stored several
        // times still gives true.
        Cursor cursor = sqLiteDatabase.query("favorites", new String[] { "path" }, "path = ? ", new String[] {String.valueOf(path)}, null, null,null);

        boolean exist = false;

        if(cursor.moveToFirst())
        {
            if(cursor.getCount() >= 1)
            {
                exist = true;
            }
        }
        cursor.close();

        return exist;
    }
}
