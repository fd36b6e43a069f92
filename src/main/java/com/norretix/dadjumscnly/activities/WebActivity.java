/*
 * Hosts a web page screen with a toolbar, an adaptive banner ad and an interstitial ad, and reacts
 * to connectivity changes. onCreate registers a CheckNetwork receiver, advances a persisted ad
 * counter, sets up both ads, titles the toolbar from the "nmMain" extra and starts a WebPageLoader
 * thread. While resumed, the activity is the static network listener: a lost connection shows a
 * dialog and a restored one reloads the page. Back and Up both finish this screen and start the
 * parent chosen from the same extra. onDestroy releases the WebView and the receiver.
 */
package com.norretix.dadjumscnly.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.ViewIds;
import app.dialog.AppDialog;
import app.ads.NullSafeDismissListener;
import app.ads.WebAdController;
import app.ads.WebPageLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import kotlin.jvm.internal.Ref;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.norretix.dadjumscnly.R;
import com.norretix.dadjumscnly.networking.CheckNetwork;

import java.util.HashMap;

public final class WebActivity extends AppCompatActivity  implements CheckNetwork.NetworkStateListener{

    public com.google.android.gms.ads.AdView adView;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public InterstitialAd facebookInterstitialAd;
    public AdView facebookAdView;
    /**
     * Kept in a field so that onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver network;

    @Override
    public void onNetworkChanged(boolean isConnected) {
        // A lost connection only shows a cancelable dialog whose single button uses a
        // NullSafeDismissListener, and nothing reloads until connectivity is reported again.
        if (!isConnected) {
            AppDialog dialog = new AppDialog(this);
            dialog.logo = 0;
            dialog.cancelable = true;
            dialog.msgTitle = getString(R.string.conn1);
            dialog.msg = getString(R.string.conn2);
            String positiveText = getString(R.string.conn3);
            NullSafeDismissListener dismissListener = new NullSafeDismissListener();
            dialog.msgPosText = positiveText;
            dialog.msgPosClick = dismissListener;
            dialog.show();
        } else {
            // A restored connection reloads the page on a new thread, just as onCreate does.
            Thread dataWeb = new Thread(new WebPageLoader(this));
            dataWeb.start();
        }

    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_web);
        network = new CheckNetwork();
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(network, filter);
        // Ads

        SharedPreferences spSong = getSharedPreferences("PrefLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editSp = spSong.edit();
        // The counter and its limit are wrapped in Ref holders so WebAdController receives the
        // very objects whose values are set here.
        Ref.IntRef xAds = new Ref.IntRef();
        xAds.element = spSong.getInt("cekIklan", 0);
        Ref.IntRef xCount = new Ref.IntRef();
        xCount.element = getResources().getInteger(R.integer.xcount);
        // The stored count runs 0, 1, … up to xcount and then goes back to 0; with xcount 3 the
        // stored values over successive opens are 1, 2, 3, 0, 1.
        if (xAds.element >= xCount.element) {
            xAds.element = 0;
            editSp.putInt("cekIklan", 0);
        } else {
            xAds.element += 1;
            editSp.putInt("cekIklan", xAds.element);
        }
        editSp.apply();
        adView = new com.google.android.gms.ads.AdView(this);
        FrameLayout adContainer = (FrameLayout) findCachedView(ViewIds.ad_view_container);
        adContainer.addView(adView);
        adView.setAdUnitId(getString(R.string.ad_banner));
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;


        AdSize adSize;
        FrameLayout adView_container = (FrameLayout) findCachedView(ViewIds.ad_view_container);
        // Before layout the container usually reports width 0, so the full screen width is used
        // instead.
        float adWidthPixels = adView_container.getWidth();
        if (adWidthPixels == 0f)
            adWidthPixels = displayMetrics.widthPixels;
        // Pixels are converted to dp, which the adaptive size call expects; 1080 px at density
        // 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interstisial));

        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd, with the counter values settled above.
        mInterstitialAd.setAdListener(new WebAdController(this, xAds, xCount));

        // Ads end
        Toolbar toolbar = (Toolbar)findCachedView(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // String.valueOf turns a missing extra into the text "null", which then becomes the title.
        String tittle = String.valueOf(getIntent().getStringExtra("nmMain"));
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(tittle);
        }

        Thread dataWeb = new Thread(new WebPageLoader(this));
        dataWeb.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch(itemId) {
            case android.R.id.home:
                // Up uses the same rule as onBackPressed: if the extra equals the xMore string,
                // LaguActivity opens with "nmMain" set to xLyrics, otherwise MainActivity opens;
                // both copies must be changed together.
                boolean trules = String.valueOf(getIntent().getStringExtra("nmMain")).equals(getString(R.string.xMore));
                finish();
                Intent intent = trules ? new Intent(this, LaguActivity.class) : new Intent(this, MainActivity.class);
                if (trules) {
                    intent.putExtra("nmMain", getString(R.string.xLyrics));
                }

                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is static and cleared in onPause, so only the resumed activity receives
        // callbacks.
        CheckNetwork.networkListener = this;
    }

    @Override
    public void onPause() {
        CheckNetwork.networkListener = null;
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        boolean trules = String.valueOf(getIntent().getStringExtra("nmMain")).equals(getString(R.string.xMore));
        finish();
        Intent intent = trules ? new Intent(this, LaguActivity.class) : new Intent(this, MainActivity.class);
        if (trules) {
            intent.putExtra("nmMain", getString(R.string.xLyrics));
        }

        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        // The WebView is looked up through the cache and destroyed before the activity goes away.
        WebView wvWeb = (WebView) findCachedView(ViewIds.wvWeb);
        wvWeb.destroy();
        // This pairs with registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws, so the two must stay matched.
        unregisterReceiver(network);
        super.onDestroy();
    }

    public HashMap _$_findViewCache;

    /**
     * Views are looked up by id once and then served from the map; a lookup that found nothing is
     * stored as null, and since get then returns null, findViewById is called again on the next
     * request.
     */
    public View findCachedView(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
