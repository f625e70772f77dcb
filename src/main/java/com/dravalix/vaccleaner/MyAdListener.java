/*
 * A single-method callback, which MainActivity answers with a banner it loads only once.
 */
package com.dravalix.vaccleaner;

/**
 * Implemented by the activity that hosts DrawView, which asks it to show the banner on every frame.
 */
public interface MyAdListener {
    void showBannerAd();
}
