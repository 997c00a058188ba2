// Stand-in (stubs/): why an ad could not load or show; c() gives the message.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String c() {
        return message;
    }
}
