// Stand-in (stubs/) for the store's in-app update manager. No store is here: it answers that no
// update is available; only a test offers one, by setting availability from the tests' own code.
// A started flexible flow opens the app's store page for a result and downloads: listeners then
// hear status 11 (downloaded); completing it installs (status 4). The update state, like the
// store's, is the device's, so it is kept per process.
package e.c.b.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import e.c.b.c.a.b.c_2;
import e.c.b.c.a.f.Task;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class b {
    static int availability = 1;
    static int installStatus = 0;
    static final Set<c_2> listeners = new LinkedHashSet<>();

    b() {
    }

    public void a(c_2 listener) {
        listeners.add(listener);
    }

    public void b(c_2 listener) {
        listeners.remove(listener);
    }

    public Task<a> b() {
        return new Task<>(new a(availability, installStatus));
    }

    public boolean a(a info, int updateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!info.a(updateType)) {
            return false;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
        new Handler(Looper.getMainLooper()).post(() -> report(11));
        return true;
    }

    /** Completes a downloaded update. */
    public void a() {
        if (installStatus == 11) {
            report(4);
        }
    }

    private static void report(int status) {
        installStatus = status;
        for (c_2 listener : new ArrayList<>(listeners)) {
            listener.a(new e.c.b.c.a.b.b(status));
        }
    }
}
