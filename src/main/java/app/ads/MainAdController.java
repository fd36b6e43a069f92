/*
 * Acts as the Google Mobile Ads listener for MainActivity, with a fallback to Facebook Audience
 * Network ads. When the Google ad loads, the Google interstitial is shown once the shared counter
 * reaches the threshold. When it fails, a Facebook banner fills the ad container and a Facebook
 * interstitial is loaded. That interstitial is watched by a MainInterstitialListener holding the
 * counts from that moment.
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
import com.norretix.dadjumscnly.activities.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MainAdController extends AdListener {
    public final MainActivity activity;
    /**
     * Holder that other code may also reference; it is read live at each callback.
     */
    public final Ref.IntRef counter;
    /**
     * Inclusive limit the counter must reach before an interstitial is shown.
     */
    public final Ref.IntRef threshold;

    /**
     * Runs when the Google ad this listener is attached to fails to load; the error itself is
     * unused.
     */
    @Override // b.b.b.a.a.c_2
    public void onAdFailedToLoad(LoadAdError error) {
        // Creates a new 50-dp-tall Facebook banner from the fan_banner string and stores it in
        // facebookAdView, overwriting any earlier reference.
        activity.facebookAdView = new AdView(activity.getApplicationContext(), activity.getString(R.string.fan_banner),
                AdSize.BANNER_HEIGHT_50);
        // findViewById gives null if the id is missing from the current layout, and addView below
        // would then throw NullPointerException.
        FrameLayout adContainer = activity.findViewById(ViewIds.ad_view_container);
        AdView adView = activity.facebookAdView;
        if (adView == null) {
            // The Kotlin helper always throws UninitializedPropertyAccessException, so the throw
            // null after it is unreachable.
            Intrinsics.throwUninitializedPropertyAccessException("adViewFb");
            throw null;
        }
        // The banner is added to the container before loadAd, so it sits in the layout while
        // loading.
        adContainer.addView(adView);
        AdView adView2 = activity.facebookAdView;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewFb");
            throw null;
        }
        adView2.loadAd();
        MainActivity mainActivity = activity;
        // Freezes the counts into ints for the Facebook listener. Example: counter 3 and threshold
        // 3 here mean the Facebook interstitial is shown as soon as it loads.
        int counterValue = counter.element;
        int thresholdValue = threshold.element;
        (mainActivity.facebookInterstitialAd = new InterstitialAd(mainActivity, mainActivity.getString(R.string.fan_interstitial)))
                .setAdListener(new MainInterstitialListener(mainActivity, counterValue, thresholdValue));
        // The listener is attached before loadAd so the load callback reaches it.
        InterstitialAd interstitialAd = mainActivity.facebookInterstitialAd;
        if (interstitialAd == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interstitialFb");
            throw null;
        }
        interstitialAd.loadAd();
    }

    @Override // b.b.b.a.a.c_2
    public void onAdLoaded() {
        // The comparison is inclusive: threshold 5 with counter 5 shows the ad, and counter 4 does
        // not.
        if (counter.element >= threshold.element) {
            // A null field throws UninitializedPropertyAccessException rather than calling show.
            com.google.android.gms.ads.InterstitialAd interstitial = activity.mInterstitialAd;
            if (interstitial == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mInterstitialAd");
                throw null;
            }
            interstitial.show();
        }
    }

    /**
     * Keeps the holders themselves, not copies, so onAdLoaded sees current counts.
     */
    public MainAdController(MainActivity mainActivity, Ref.IntRef counterRef, Ref.IntRef thresholdRef) {
        this.activity = mainActivity;
        this.counter = counterRef;
        this.threshold = thresholdRef;
    }
}
