// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms:play-services-ads, not served here).
// The ad service is not rebuilt: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
