// Stand-in (stubs/) for the store's in-app update library: what the store says of an update.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private final int availability;
    private final int installStatus;

    AppUpdateInfo(int availability, int installStatus) {
        this.availability = availability;
        this.installStatus = installStatus;
    }

    /** The install status: 0 unknown, 11 downloaded, 4 installed. */
    public int installStatus() {
        return installStatus;
    }

    /** The availability: 1 no update, 2 an update is available. */
    public int updateAvailability() {
        return availability;
    }

    /** Whether an update of the given type (0 flexible, 1 immediate) is allowed. */
    public boolean isUpdateTypeAllowed(int updateType) {
        return availability == 2;
    }
}
