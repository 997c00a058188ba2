package com.google.android.play.core.appupdate;

/** The tests' own hold on the store stand-in: only here is an update ever offered. */
public class StoreUpdates {
    public static void reset() {
        AppUpdateManager.availability = 1;
        AppUpdateManager.installStatus = 0;
        AppUpdateManager.listeners.clear();
    }

    public static void offerUpdate() {
        AppUpdateManager.availability = 2;
    }

    public static int installStatus() {
        return AppUpdateManager.installStatus;
    }

    public static int listenerCount() {
        return AppUpdateManager.listeners.size();
    }
}
