// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms:play-services-ads, not served here).
// The ad service is not rebuilt: loadAd never loads an ad and show never shows one, so the screens run without ads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void loadAd(AdRequest adRequest) {}

    public void setAdListener(AdListener adListener) {}

    public void show() {}
}
