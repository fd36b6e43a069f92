/*
 * Checks how every screen shares one interstitial counter, stored as cekIklan in the PrefLog
 * preferences, and what they show once it reaches its threshold. The tests open screens through
 * Screens, read the counter back and count interstitial shows from log lines tagged
 * InterstitialAd. A forced AdMob failure must leave an Audience Network banner as the last child
 * of ad_view_container, and at the threshold a second interstitial from Audience Network follows.
 */
package com.norretix.dadjumscnly;

import static com.norretix.dadjumscnly.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.norretix.dadjumscnly.activities.BioActivity;
import com.norretix.dadjumscnly.activities.LaguActivity;
import com.norretix.dadjumscnly.activities.LyricActivity;
import com.norretix.dadjumscnly.activities.MainActivity;
import com.norretix.dadjumscnly.activities.MusicActivity;
import com.norretix.dadjumscnly.activities.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The shared ad counter, the AdMob interstitial and the Audience Network fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity.class, LaguActivity.class,
            BioActivity.class, WebActivity.class, MusicActivity.class, LyricActivity.class);

    /**
     * Returns the messages logged under InterstitialAd in order; the Audience Network stub's show
     * writes "show " plus its placement id there.
     */
    private static List<String> shown() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Reports a failed AdMob load to the screen's interstitial listener, as the SDK would. */
    private static void failAdMob(Activity screen) throws Exception {
        // Reads the public mInterstitialAd field by reflection, so each screen must declare it
        // under that name and type.
        InterstitialAd admob = (InterstitialAd) screen.getClass().getField("mInterstitialAd").get(screen);
        AdListener controller = admob.getAdListener();
        controller.onAdFailedToLoad(new LoadAdError());
        ViewGroup container = screen.findViewById(R.id.ad_view_container);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof com.facebook.ads.AdView);
        // Runs the work posted to the main thread, such as the Audience Network stub's onAdLoaded
        // callback, so whatever it triggers has happened before the log is read.
        idle();
    }

    @Test
    public void everyScreenAdvancesTheSharedCounter() {
        List<Integer> stored = new ArrayList<>();
        for (Class<? extends Activity> type : SCREENS) {
            open(type, "nmMain", "Music");
            stored.add(prefs().getInt("cekIklan", -1));
        }
        // From fresh preferences the six opens store 1, 2, 3, 0, 1, 2, so the counter wraps to 0
        // after 3.
        assertEquals(List.of(1, 2, 3, 0, 1, 2), stored);
        // A stored 7 also gives 0 on the next open.
        prefs().edit().putInt("cekIklan", 7).commit();
        open(LyricActivity.class);
        assertEquals(0, prefs().getInt("cekIklan", -1));
    }

    @Test
    public void belowTheThresholdNoInterstitialShows() throws Exception {
        BioActivity bio = open(BioActivity.class);
        failAdMob(bio);
        assertEquals(List.of(), shown());
    }

    @Test
    public void atTheThresholdEveryScreenShowsBothInterstitials() throws Exception {
        for (Class<? extends Activity> type : SCREENS) {
            // Reset before each screen because opening advances the counter; a stored 2 is the
            // value at which the open shows the AdMob interstitial.
            prefs().edit().putInt("cekIklan", 2).commit();
            ShadowLog.clear();
            Activity screen = open(type, "nmMain", "Music");
            assertEquals(List.of("show admob-interstitial"), shown());
            failAdMob(screen);
            assertEquals(List.of("show admob-interstitial", "show fan-interstitial"), shown());
        }
    }
}
