// Stand-in (stubs/): a banner's size in dp; only its height shapes the placeholder.
package com.google.android.gms.ads;

public class AdSize {
    /** The standard banner, 320 by 50. */
    public static final AdSize BANNER = new AdSize(320, 50);

    final int height;

    public AdSize(int width, int height) {
        this.height = height;
    }
}
