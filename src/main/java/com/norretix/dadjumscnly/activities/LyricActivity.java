/*
 * Shows a song's lyrics in a WebView, loading the URL passed as the "nmLyrics" extra, with the
 * "ketLagu" extra as the toolbar title. onCreate first advances the "cekIklan" counter, then
 * builds an adaptive banner and an interstitial whose listener gets the counter; views are looked
 * up through findCachedView. A floating button forwards the three song extras to MusicActivity.
 * The up button and the back key both finish this screen and open LaguActivity with the xLyrics
 * text as its "nmMain" extra.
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
import app.ads.LoadUrlWebViewClient;
import app.ads.LyricAdController;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norretix.dadjumscnly.R;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class LyricActivity extends AppCompatActivity {
  /**
   * Filled lazily by findCachedView with boxed view ids as keys.
   */
  public HashMap viewCache;

  public com.google.android.gms.ads.AdView adView;

  public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

  public InterstitialAd fbInterstitialAd;

  public AdView fbBannerAd;

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lyric);
    SharedPreferences spSong = getSharedPreferences("PrefLog", MODE_PRIVATE);
    final SharedPreferences.Editor spEdit = spSong.edit();
    // Opening counter; it starts again at 0 once it reaches the configured maximum
    final Ref.IntRef addSaya = new Ref.IntRef();
    addSaya.element = spSong.getInt("cekIklan", 0);
    final Ref.IntRef addMax = new Ref.IntRef();
    addMax.element = this.getResources().getInteger(R.integer.xcount);
    // A stored value at or above xcount resets to 0; otherwise it grows by one. With xcount 2,
    // stored 1 becomes 2, and stored 2 becomes 0.
    if (addSaya.element >= addMax.element) {
      spEdit.putInt("cekIklan", 0);
      addSaya.element = 0;
    } else {
      spEdit.putInt("cekIklan", addSaya.element + 1);
      addSaya.element = addSaya.element + 1;
    }

    spEdit.apply();

    adView = new com.google.android.gms.ads.AdView(this);
    ((FrameLayout)this.findCachedView(ViewIds.ad_view_container)).addView(adView);
    adView.setAdUnitId(this.getString(R.string.ad_banner));
    Display display = this.getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);
    float density = outMetrics.density;
    FrameLayout adContainer = (FrameLayout)this.findCachedView(ViewIds.ad_view_container);
    float containerWidth = (float)adContainer.getWidth();
    // The container is normally not measured yet in onCreate, so the width falls back to the
    // screen's pixel width.
    if (containerWidth == (float)0) {
      containerWidth = outMetrics.widthPixels;
    }

    float adWidthPixels = containerWidth;
    // Truncating division gives dp. For example, 720 px at density 2.0 gives 360 dp for the
    // adaptive banner.
    int adWidth = (int)(adWidthPixels / density);
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    adView.setAdSize(adSize);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
    mInterstitialAd.setAdUnitId(this.getString(R.string.ad_interstisial));
    mInterstitialAd.loadAd(adRequest);
    // The listener receives the same mutable IntRef holders that were updated above.
    mInterstitialAd.setAdListener(new LyricAdController(this, addSaya, addMax));
    setSupportActionBar((Toolbar)this.findCachedView(ViewIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    String ketLagu = String.valueOf(this.getIntent().getStringExtra("ketLagu"));
    ActionBar titleActionBar = getSupportActionBar();
    if (titleActionBar != null) {
      titleActionBar.setTitle(ketLagu);
    }

    // A missing extra becomes the string "null", and that string is passed to loadUrl.
    String nmLyrics = String.valueOf(this.getIntent().getStringExtra("nmLyrics"));
    WebView webView = (WebView)this.findCachedView(ViewIds.wvLyric);
    // The client is installed before the first loadUrl so that it governs that load too.
    webView.setWebViewClient((new LoadUrlWebViewClient()));
    webView = (WebView)this.findCachedView(ViewIds.wvLyric);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    ((WebView)this.findCachedView(ViewIds.wvLyric)).loadUrl(nmLyrics);
    ((FloatingActionButton)this.findCachedView(ViewIds.fbPlay)).setOnClickListener((new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // The extras are read again from the intent when the button is clicked, not captured from
        // onCreate, and all three are passed on under the same keys.
        String nmMusic = String.valueOf(LyricActivity.this.getIntent().getStringExtra("nmMusic"));
        String nmLyrics = String.valueOf(LyricActivity.this.getIntent().getStringExtra("nmLyrics"));
        String ketLagu = String.valueOf(LyricActivity.this.getIntent().getStringExtra("ketLagu"));
        Intent goMusic = new Intent(LyricActivity.this, MusicActivity.class);
        goMusic.putExtra("nmMusic", nmMusic).putExtra("nmLyrics", nmLyrics).putExtra("ketLagu", ketLagu);
        LyricActivity.this.startActivity(goMusic);
      }
    }));
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean isHome = false;
    switch(item.getItemId()) {
      case android.R.id.home:
        isHome = true;
    }

    if (isHome) {
      // Finishing before starting LaguActivity replaces this screen rather than stacking a new
      // one. The xLyrics text tells LaguActivity which list title to show.
      this.finish();
      Intent intent = new Intent(this, LaguActivity.class);
      intent.putExtra("nmMain", this.getString(R.string.xLyrics));
      this.startActivity(intent);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onBackPressed() {
    this.finish();
    Intent intent = new Intent(this, LaguActivity.class);
    intent.putExtra("nmMain", this.getString(R.string.xLyrics));
    this.startActivity(intent);
  }

  /**
   * Caches each lookup by id. A null from findViewById is stored, but the next call searches
   * again.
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
