/*
 * Keeps only the dp width and height, which the SDK class exposes through getWidth and getHeight.
 */
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: a banner's size in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width, height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
