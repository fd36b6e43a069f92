package app.ads;

import android.widget.FrameLayout;

import app.ViewIds;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.norretix.dadjumscnly.R;
import com.norretix.dadjumscnly.activities.MainActivity;

/**
 * Puts a banner into ad_view_container and loads an interstitial, storing both on the activity; f
 * acts on interstitialAd only once counter reaches threshold.
 */
public final class MainAdController extends b.b.b.a.a.c_2 {
    public final MainActivity activity;
    public final c.g.b.c_2 counter;
    public final c.g.b.c_2 threshold;

    @Override // b.b.b.a.a.c_2
    public void c(b.b.b.a.a.k adListener) {
        // The banner is built with the application context, while the interstitial below is given
        // the activity itself.
        activity.facebookAdView = new AdView(activity.getApplicationContext(), activity.getString(R.string.fan_banner),
                AdSize.BANNER_HEIGHT_50);
        FrameLayout adContainer = (FrameLayout) activity.findViewCached(ViewIds.ad_view_container);
        AdView adView = activity.facebookAdView;
        if (adView == null) {
            // throw null raises NullPointerException, so a null field always stops setup here.
            c.g.b.a_2.f("adViewFb");
            throw null;
        }
        adContainer.addView(adView);
        AdView adView2 = activity.facebookAdView;
        if (adView2 == null) {
            c.g.b.a_2.f("adViewFb");
            throw null;
        }
        adView2.loadAd();
        MainActivity mainActivity = activity;
        // Both values are copied as ints now, so later changes to their b fields never reach the
        // listener.
        int counterValue = counter.b;
        int thresholdValue = threshold.b;
        (mainActivity.facebookInterstitialAd = new InterstitialAd(mainActivity, mainActivity.getString(R.string.fan_interstitial)))
                .setAdListener(new MainInterstitialListener(mainActivity, counterValue, thresholdValue));
        InterstitialAd interstitialAd = mainActivity.facebookInterstitialAd;
        if (interstitialAd == null) {
            c.g.b.a_2.f("interstitialFb");
            throw null;
        }
        interstitialAd.loadAd();
    }

    @Override // b.b.b.a.a.c_2
    public void f() {
        // Read live on each call, unlike the copies taken in c; below the threshold interstitialAd
        // is not checked at all.
        if (counter.b >= threshold.b) {
            b.b.b.a.a.j interstitial = activity.interstitialAd;
            if (interstitial == null) {
                c.g.b.a_2.f("mInterstitialAd");
                throw null;
            }
            interstitial.e();
        }
    }

    public MainAdController(MainActivity mainActivity, c.g.b.c_2 counterRef, c.g.b.c_2 thresholdRef) {
        this.activity = mainActivity;
        this.counter = counterRef;
        this.threshold = thresholdRef;
    }
}
