/*
 * Handles Facebook interstitial callbacks for WebActivity. It shows the loaded ad only when the
 * counter, fixed at construction, had reached the threshold. Every other callback, errors
 * included, does nothing.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norretix.dadjumscnly.activities.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WebInterstitialListener implements InterstitialAdListener {
    public final WebActivity activity;
    /**
     * These are copies taken at construction, so later changes to the activity's counts do not
     * affect this listener.
     */
    public final int counter;
    public final int threshold;

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Example: counter 1 and threshold 1 show the ad on load, while counter 0 leaves it loaded
        // but hidden.
        if (counter >= threshold) {
            // Shows the activity's current facebookInterstitialAd field rather than the ad
            // argument; a null field throws UninitializedPropertyAccessException.
            InterstitialAd interstitialAd = activity.facebookInterstitialAd;
            if (interstitialAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("interstitialFb");
                throw null;
            }
            interstitialAd.show();
        }
    }

    /**
     * Load errors are dropped, with no retry and nothing shown.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    public WebInterstitialListener(WebActivity webActivity, int counter, int threshold) {
        this.activity = webActivity;
        this.counter = counter;
        this.threshold = threshold;
    }
}
