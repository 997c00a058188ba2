// Stand-in (stubs/) for the store's in-app update manager. No store is here: it answers that no
// update is available; only a test offers one, by setting availability from the tests' own code.
// A started flexible flow opens the app's store page for a result and downloads: listeners then
// hear status 11 (downloaded); completing it installs (status 4). The update state, like the
// store's, is the device's, so it is kept per process.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class AppUpdateManager {
    static int availability = 1;
    static int installStatus = 0;
    static final Set<InstallStateUpdatedListener> listeners = new LinkedHashSet<>();

    AppUpdateManager() {
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(availability, installStatus));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!info.isUpdateTypeAllowed(updateType)) {
            return false;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        new Handler(Looper.getMainLooper()).post(() -> report(11));
        return true;
    }

    /** Completes a downloaded update. */
    public void completeUpdate() {
        if (installStatus == 11) {
            report(4);
        }
    }

    private static void report(int status) {
        installStatus = status;
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(status));
        }
    }
}
