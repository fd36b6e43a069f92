/*
 * Shows a song page whose content MusicPageLoader loads on a background thread, and reacts to the
 * connectivity changes that CheckNetwork reports. onCreate registers the receiver, advances the
 * "cekIklan" counter, sets up the banner, the interstitial and the toolbar, starts the first load
 * and wires the lyric button to a bottom sheet. CheckNetwork.networkListener points at this
 * activity only between onResume and onPause, while the receiver stays registered from onCreate
 * until onDestroy. The up button and the back key both open LaguActivity with the xMusic text as
 * "nmMain".
 */
package com.norretix.dadjumscnly.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.IntentFilter;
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
import app.ads.DismissDialogListener;
import app.ads.LinkWebViewClient;
import app.ads.MusicAdController;
import app.ads.MusicPageLoader;
import app.dialog.AppDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norretix.dadjumscnly.R;
import com.norretix.dadjumscnly.networking.CheckNetwork;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class MusicActivity extends AppCompatActivity implements CheckNetwork.NetworkStateListener {
  public HashMap viewCache;

  public com.google.android.gms.ads.AdView adView;

  public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

  public InterstitialAd fbInterstitialAd;

  public AdView fbBannerAd;

  /**
   * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, because
   * unregistering a receiver that was never registered throws.
   */
  private final CheckNetwork networkReceiver = new CheckNetwork();

  @Override
  public void onNetworkChanged(boolean isConnected) {
    // When offline, a cancelable dialog with the conn1–conn3 texts and no logo is shown. When
    // online, a new loader thread starts, so each reconnect reloads the page on its own thread.
    if (!isConnected) {
      AppDialog connectionDialog = new AppDialog(this);
      connectionDialog.logo = 0;
      connectionDialog.cancelable = true;
      connectionDialog.msgTitle = this.getString(R.string.conn1);
      connectionDialog.msg = this.getString(R.string.conn2);
      String msgPosText = this.getString(R.string.conn3);
      DismissDialogListener msgPosClick = DismissDialogListener.INSTANCE;
      connectionDialog.msgPosText = msgPosText;
      connectionDialog.msgPosClick = msgPosClick;
      connectionDialog.show();
    } else {
      (new Thread(new MusicPageLoader(this))).start();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_music);
    registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    SharedPreferences spSong = getSharedPreferences("PrefLog", MODE_PRIVATE);
    final SharedPreferences.Editor spEdit = spSong.edit();
    // Opening counter; it starts again at 0 once it reaches the configured maximum
    final Ref.IntRef addSaya = new Ref.IntRef();
    addSaya.element = spSong.getInt("cekIklan", 0);
    final Ref.IntRef addMax = new Ref.IntRef();
    addMax.element = getResources().getInteger(R.integer.xcount);
    // The counter steps by one each opening and returns to 0 once it reaches xcount. With xcount
    // 4, stored 4 becomes 0.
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
    // An unlaid-out container reports width 0 here, so the screen width is used instead.
    if (containerWidth == (float)0) {
      containerWidth = outMetrics.widthPixels;
    }

    float adWidthPixels = containerWidth;
    // For example, 1440 px at density 3.5 gives 411 dp after truncation.
    int adWidth = (int)(adWidthPixels / density);
    AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    adView.setAdSize(adSize);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
    mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
    mInterstitialAd.setAdUnitId(this.getString(R.string.ad_interstisial));
    mInterstitialAd.loadAd(adRequest);
    // Passing the IntRef holders lets the listener share these counter values.
    mInterstitialAd.setAdListener(new MusicAdController(this, addSaya, addMax));
    setSupportActionBar((Toolbar)this.findCachedView(ViewIds.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    // A missing extra shows as the title "null".
    String ketLagu = String.valueOf(this.getIntent().getStringExtra("ketLagu"));
    ActionBar titleActionBar = getSupportActionBar();
    if (titleActionBar != null) {
      titleActionBar.setTitle(ketLagu);
    }

    (new Thread(new MusicPageLoader(this))).start();
    ((FloatingActionButton)this.findCachedView(ViewIds.fbLyric)).setOnClickListener((new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        MusicActivity.showLyricDialog(MusicActivity.this);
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
      this.finish();
      Intent intent = new Intent(this, LaguActivity.class);
      intent.putExtra("nmMain", this.getString(R.string.xMusic));
      this.startActivity(intent);
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set here and cleared in onPause, so connectivity callbacks reach only a resumed activity
    // through this static field.
    CheckNetwork.networkListener = this;
  }

  @Override
  public void onPause() {
    // The listener is cleared before super.onPause, so no callback targets this activity once
    // pausing has begun.
    CheckNetwork.networkListener = null;
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    this.finish();
    Intent intent = new Intent(this, LaguActivity.class);
    intent.putExtra("nmMain", this.getString(R.string.xMusic));
    this.startActivity(intent);
  }

  /**
   * The WebView is destroyed before the receiver is unregistered and before super.onDestroy runs.
   */
  @Override
  public void onDestroy() {
    ((WebView)this.findCachedView(ViewIds.wvMusic)).destroy();
    unregisterReceiver(networkReceiver);
    super.onDestroy();
  }

  /**
   * Looks up each id once and reuses the stored view afterwards. A null result is retried on the
   * next call.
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

  /**
   * Inflates activity_lyric2 into a bottom sheet. Its views are found with view.findViewById, not
   * findCachedView, because they belong to the inflated layout rather than the activity's content
   * view. The sheet's own banner gets a fresh AdRequest, and its WebView loads the "nmLyrics"
   * extra.
   */
  public static final void showLyricDialog(MusicActivity activity) {
    String nmLyrics = String.valueOf(activity.getIntent().getStringExtra("nmLyrics"));
    View view = activity.getLayoutInflater().inflate(R.layout.activity_lyric2, null);
    BottomSheetDialog dialog = new BottomSheetDialog(activity);
    AdRequest adRequest = new AdRequest.Builder().build();
    com.google.android.gms.ads.AdView bannerView = (com.google.android.gms.ads.AdView)view.findViewById(ViewIds.adBanner2);
    bannerView.loadAd(adRequest);
    WebView lyricView = (WebView)view.findViewById(ViewIds.wvLyric2);
    lyricView.setWebViewClient((new LinkWebViewClient()));
    lyricView = (WebView)view.findViewById(ViewIds.wvLyric2);
    WebSettings lyricSettings = lyricView.getSettings();
    lyricSettings.setJavaScriptEnabled(true);
    ((WebView)view.findViewById(ViewIds.wvLyric2)).loadUrl(nmLyrics);

    // The content is set only after its WebView has begun loading, and show() then displays the
    // sheet.
    dialog.setContentView(view);
    dialog.show();
  }
}
