// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms:play-services-ads, not served here).
// The ad service is not rebuilt: no ad ever loads, so nothing calls these.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
    public void onAdClicked() {}
    public void onAdImpression() {}
}
