// Stand-in (stubs/) for the analytics SDK's tracker. No analytics server is here: a sent hit is
// logged with its tracking id and screen name.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sets the screen name that later hits carry. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GAv4", "Hit to " + trackingId + ": screen " + screenName + " " + hit);
    }
}
