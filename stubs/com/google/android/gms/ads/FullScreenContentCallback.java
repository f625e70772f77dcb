/*
 * Lacks the SDK's onAdClicked and onAdImpression hooks.
 */
package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: hears what a shown ad does. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
