// Stand-in for the Facebook Audience Network SDK's interstitial (no ad server here): loadAd
// reports onAdLoaded to its listener on the main thread, as a served ad would; show() logs its
// placement.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Never calls onError, unlike the SDK, which reports failed loads there.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded(this);
            }
        });
    }

    public void show() {
        Log.i("InterstitialAd", "show " + placementId);
    }
}
