/*
 * Stores the theme mode string under "ModeTheme" in the private "SongsApp" preferences, returning
 * "Light" when nothing is stored. apply writes asynchronously.
 */
package com.selratia.MusicMahraganat.theme;

import android.content.Context;
import android.content.SharedPreferences;

public class ThemePrefs {
    public static String getThemeMode(Context ctx) {
        return getPrefs(ctx).getString("ModeTheme", "Light");
    }
    public static void setThemeMode(Context ctx, String mode) {
        getPrefs(ctx).edit().putString("ModeTheme", mode).apply();
    }
    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences("SongsApp", Context.MODE_PRIVATE);
    }
}
