package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads (see MobileAds). */
public class LoadAdError {
}
