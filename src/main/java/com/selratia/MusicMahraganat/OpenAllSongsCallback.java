/*
 * Ad callback that, once the ad flow ends, starts the Home's mainIntent with isFavorites set to
 * false.
 */
package com.selratia.MusicMahraganat;

import com.selratia.MusicMahraganat.ads.AdManager;

class OpenAllSongsCallback implements AdManager.AdCallback {
    private final Home home;
    OpenAllSongsCallback(Home home) { this.home = home; }

    @Override
    public void onAdClosed() {
        home.mainIntent.putExtra("isFavorites", false);
        home.startActivity(home.mainIntent);
    }
}
