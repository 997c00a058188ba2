// Stand-in (stubs/): hears what a full-screen ad does: c() shown, a() closed, or a failure to show.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void a() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void c() {
    }
}
