// Stand-in for the Google Mobile Ads AdListener (no registry here serves the ads SDK; an ad
// service is not rebuilt): the callbacks that the app overrides, each doing nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
