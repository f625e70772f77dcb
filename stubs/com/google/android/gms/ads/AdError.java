package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, which is not served here: the error a failed show reports. */
public class AdError {
}
