/*
 * Acts as the Google Mobile Ads listener for MusicActivity and falls back to Facebook Audience
 * Network ads. After a Google load, the Google interstitial is shown if the shared counter has
 * reached the threshold. After a Google failure, a Facebook banner is placed in the ad container
 * and a Facebook interstitial is loaded. A MusicInterstitialListener decides whether to show that
 * interstitial, using the counts captured at failure time.
 */
package app.ads;

import android.widget.FrameLayout;

import app.ViewIds;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.norretix.dadjumscnly.R;
import com.norretix.dadjumscnly.activities.MusicActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MusicAdController extends AdListener {
    public final MusicActivity activity;
    /**
     * Holder that other code may also reference; each callback reads its current value.
     */
    public final Ref.IntRef counter;
    /**
     * Inclusive limit the counter must reach before any interstitial is shown.
     */
    public final Ref.IntRef threshold;

    /**
     * Runs when the Google ad this listener is attached to fails to load; the error is not
     * inspected.
     */
    @Override // b.b.b.a.a.c_2
    public void onAdFailedToLoad(LoadAdError error) {
        // Creates a new 50-dp-tall Facebook banner from the fan_banner string and stores it on the
        // activity, overwriting any earlier reference.
        activity.fbBannerAd = new AdView(activity.getApplicationContext(), activity.getString(R.string.fan_banner),
                AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = (FrameLayout) activity.findCachedView(ViewIds.ad_view_container);
        AdView adView = activity.fbBannerAd;
        if (adView == null) {
            // The Kotlin helper always throws UninitializedPropertyAccessException naming
            // adViewFb, so the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adViewFb");
            throw null;
        }
        // The banner is attached to the container before loadAd, so it is already in the layout
        // when loading starts.
        adContainer.addView(adView);
        AdView adView2 = activity.fbBannerAd;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewFb");
            throw null;
        }
        adView2.loadAd();
        MusicActivity musicActivity = activity;
        // Snapshots the counts for the Facebook listener. Example: counter 0 and threshold 1 here
        // mean the Facebook interstitial loads but is never shown.
        int counterValue = counter.element;
        int thresholdValue = threshold.element;
        (musicActivity.fbInterstitialAd = new InterstitialAd(musicActivity, musicActivity.getString(R.string.fan_interstitial)))
                .setAdListener(new MusicInterstitialListener(musicActivity, counterValue, thresholdValue));
        // The listener was attached before loadAd so the load result reaches it.
        InterstitialAd interstitialAd = musicActivity.fbInterstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialFb");
            throw null;
        }
        interstitialAd.loadAd();
    }

    @Override // b.b.b.a.a.c_2
    public void onAdLoaded() {
        // The comparison is inclusive: threshold 1 with counter 1 shows the Google interstitial,
        // and counter 0 does not.
        if (counter.element >= threshold.element) {
            // A null field throws UninitializedPropertyAccessException instead of calling show.
            com.google.android.gms.ads.InterstitialAd interstitialAd = activity.mInterstitialAd;
            if (interstitialAd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            interstitialAd.show();
        }
    }

    /**
     * Keeps the holders themselves, so onAdLoaded compares live values.
     */
    public MusicAdController(MusicActivity musicActivity, Ref.IntRef counterRef, Ref.IntRef thresholdRef) {
        this.activity = musicActivity;
        this.counter = counterRef;
        this.threshold = thresholdRef;
    }
}
