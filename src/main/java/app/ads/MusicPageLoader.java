/*
 * Reads the URL in the launching Intent's "nmMusic" extra on the calling thread. It then hands the
 * wvMusic WebView set-up to the UI thread: an in-view link client, JavaScript on, the horizontal
 * scrollbar off, and finally the page load.
 */
package app.ads;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ViewIds;

import com.norretix.dadjumscnly.activities.MusicActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class MusicPageLoader implements Runnable {
    public final MusicActivity activity;

    public MusicPageLoader(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // never runs; only gives the IOException handler below a possible source
            if (false) {
                throw (IOException) null;
            }
            // If the extra is absent, String.valueOf turns null into the text "null", and that
            // text is then passed to loadUrl.
            String musicStr = String.valueOf(activity.getIntent().getStringExtra("nmMusic"));
            // WebView calls must run on the UI thread; runOnUiThread runs the block at once when
            // already on it and posts it otherwise.
            activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    WebView musicView = (WebView) activity.findCachedView(ViewIds.wvMusic);
                    // Throws if the cached lookup returns null, before any setter is called.
                    Intrinsics.checkNotNullExpressionValue(musicView, "wvMusic");
                    // The client is set before loadUrl, so links on the first page also open
                    // inside this view.
                    musicView.setWebViewClient(new MusicUrlWebViewClient());
                    WebView musicWebView = (WebView) activity.findCachedView(ViewIds.wvMusic);
                    Intrinsics.checkNotNullExpressionValue(musicWebView, "wvMusic");
                    WebSettings settings = musicWebView.getSettings();
                    Intrinsics.checkNotNullExpressionValue(settings, "wvMusic.settings");
                    // JavaScript is enabled before the URL loads, so the first page already runs
                    // its scripts.
                    settings.setJavaScriptEnabled(true);
                    WebView musicWebView2 = (WebView) activity.findCachedView(ViewIds.wvMusic);
                    Intrinsics.checkNotNullExpressionValue(musicWebView2, "wvMusic");
                    // Only horizontal scrolling is hidden; vertical scrolling keeps its default.
                    musicWebView2.setHorizontalScrollBarEnabled(false);
                    ((WebView) activity.findCachedView(ViewIds.wvMusic)).loadUrl(musicStr);
                }
            });
        } catch (IOException ignored) {
        }
    }
}
