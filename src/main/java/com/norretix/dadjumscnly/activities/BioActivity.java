/*
 * Shows a bio page in a WebView, with a toolbar and an adaptive banner above it, and sets up an
 * interstitial ad whose listener receives the shared opening counter. onCreate first advances the
 * counter stored under "cekIklan" in "PrefLog", then builds the ads, the toolbar and the WebView.
 * Every view lookup goes through findCachedView. The up button and the back key both finish this
 * screen and start MainActivity instead of returning through the back stack.
 */
package com.norretix.dadjumscnly.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import app.ViewIds;
import app.ads.BioAdController;
import app.ads.InAppUrlWebViewClient;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.norretix.dadjumscnly.R;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class BioActivity extends AppCompatActivity {
  public HashMap viewCache;

  public com.google.android.gms.ads.AdView adView;

  public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

  public InterstitialAd fbInterstitialAd;

  public AdView fbBannerAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bio);
    SharedPreferences spSong = getSharedPreferences("PrefLog", MODE_PRIVATE);
    final SharedPreferences.Editor spEdit = spSong.edit();
    // Opening counter; it starts again at 0 once it reaches the configured maximum
    final Ref.IntRef addSaya = new Ref.IntRef();
    addSaya.element = spSong.getInt("cekIklan", 0);
    final Ref.IntRef addMax = new Ref.IntRef();
    addMax.element = getResources().getInteger(R.integer.xcount);
    // With xcount 3, the stored value steps 0, 1, 2, 3, and the next opening writes 0. When addMax
    // is not negative, addSaya therefore always stays between 0 and addMax.
    if (addSaya.element >= addMax.element) {
      spEdit.putInt("cekIklan", 0);
      addSaya.element = 0;
    } else {
      spEdit.putInt("cekIklan", addSaya.element + 1);
      addSaya.element = addSaya.element + 1;
    }

    spEdit.apply();
    // The banner goes into ad_view_container and gets its size below, before loadAd is called.
    adView = new com.google.android.gms.ads.AdView(this);
    ((FrameLayout)this.findCachedView(ViewIds.ad_view_container)).addView(adView);
    adView.setAdUnitId(this.getString(R.string.ad_banner));
    Display display = this.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float density = outMetrics.density;
    FrameLayout adContainer = (FrameLayout)this.findCachedView(ViewIds.ad_view_container);
    float containerWidth = (float)adContainer.getWidth();
    // During onCreate the container has usually not been laid out, so its width reads 0 and the
    // full screen width is used instead.
    if (containerWidth == (float)0) {
      containerWidth = outMetrics.widthPixels;
    }

    float adWidthPixels = containerWidth;
    // Pixels become dp by truncation. For example, 1080 px at density 2.75 gives 392 dp, and the
    // adaptive banner size is chosen for that width.
    int adWidth = (int)(adWidthPixels / density);
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    adView.setAdSize(adSize);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
    mInterstitialAd.setAdUnitId(this.getString(R.string.ad_interstisial));
    mInterstitialAd.loadAd(adRequest);
    // The listener gets the IntRef objects themselves, so it holds the counter values set above.
    mInterstitialAd.setAdListener(new BioAdController(this, addSaya, addMax));
    setSupportActionBar((Toolbar)this.findCachedView(ViewIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // String.valueOf turns a missing extra into the text "null", which then becomes the title.
    String nmMain = String.valueOf(this.getIntent().getStringExtra("nmMain"));
    ActionBar titleActionBar = getSupportActionBar();
    if (titleActionBar != null) {
      titleActionBar.setTitle(nmMain);
    }

    WebView webView = (WebView)this.findCachedView(ViewIds.wvBio);
    // The client is set before loadUrl so that it also applies to the first page load.
    webView.setWebViewClient((new InAppUrlWebViewClient()));
    webView = (WebView)this.findCachedView(ViewIds.wvBio);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    ((WebView)this.findCachedView(ViewIds.wvBio)).loadUrl(this.getString(R.string.asset_bio));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHome = false;
    switch(item.getItemId()) {
      case android.R.id.home:
        isHome = true;
    }

    if (isHome) {
      this.finish();
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    this.finish();
    Intent intent = new Intent(this, MainActivity.class);
    this.startActivity(intent);
  }

  /**
   * Creates the map on first use. findViewById is called only when the map has no non-null entry
   * for id, so a null result is stored but looked up again on the next call.
   */
  public View findCachedView(int id) {
    HashMap cache = this.viewCache;
    if (cache == null) {
      this.viewCache = new HashMap();
    }

    cache = this.viewCache;
    View view = (View)cache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }
}
