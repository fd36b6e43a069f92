package app.ads;

import android.widget.FrameLayout;

import app.ViewIds;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.norretix.dadjumscnly.R;
import com.norretix.dadjumscnly.activities.LyricActivity;

/**
 * Puts a banner into ad_view_container and loads an interstitial, storing both on the activity; f
 * acts on mInterstitialAd only once counter reaches threshold.
 */
public final class LyricAdController extends b.b.b.a.a.c_2 {
    public final LyricActivity activity;
    public final c.g.b.c_2 counter;
    public final c.g.b.c_2 threshold;

    @Override // b.b.b.a.a.c_2
    public void c(b.b.b.a.a.k adListener) {
        // The banner is built with the application context, while the interstitial below is given
        // the activity itself.
        activity.fbBannerAd = new AdView(activity.getApplicationContext(), activity.getString(R.string.fan_banner),
                AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = (FrameLayout) activity.findCachedView(ViewIds.ad_view_container);
        AdView adView = activity.fbBannerAd;
        if (adView == null) {
            // throw null raises NullPointerException, so a null field always stops setup here.
            c.g.b.a_2.f("adViewFb");
            throw null;
        }
        adContainer.addView(adView);
        AdView adView2 = activity.fbBannerAd;
        if (adView2 == null) {
            c.g.b.a_2.f("adViewFb");
            throw null;
        }
        adView2.loadAd();
        LyricActivity lyricActivity = activity;
        // Both values are copied as ints now, so later changes to their b fields never reach the
        // listener.
        int counterValue = counter.b;
        int thresholdValue = threshold.b;
        (lyricActivity.fbInterstitialAd = new InterstitialAd(lyricActivity, lyricActivity.getString(R.string.fan_interstitial)))
                .setAdListener(new LyricInterstitialListener(lyricActivity, counterValue, thresholdValue));
        InterstitialAd interstitialAd = lyricActivity.fbInterstitialAd;
        if (interstitialAd == null) {
            c.g.b.a_2.f("interstitialFb");
            throw null;
        }
        interstitialAd.loadAd();
    }

    @Override // b.b.b.a.a.c_2
    public void f() {
        // Read live on each call, unlike the copies taken in c; below the threshold
        // mInterstitialAd is not checked at all.
        if (counter.b >= threshold.b) {
            b.b.b.a.a.j interstitialAd = activity.mInterstitialAd;
            if (interstitialAd == null) {
                c.g.b.a_2.f("mInterstitialAd");
                throw null;
            }
            interstitialAd.e();
        }
    }

    public LyricAdController(LyricActivity lyricActivity, c.g.b.c_2 counterRef, c.g.b.c_2 thresholdRef) {
        this.activity = lyricActivity;
        this.counter = counterRef;
        this.threshold = thresholdRef;
    }
}
