/*
 * Reads the URL in the launching Intent's "nmWeb" extra on the calling thread. It then hands the
 * wvWeb WebView set-up to the UI thread: an in-view link client, JavaScript on, and then the page
 * load.
 */
package app.ads;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ViewIds;

import com.norretix.dadjumscnly.activities.WebActivity;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class WebPageLoader implements Runnable {
    public final WebActivity activity;

    public WebPageLoader(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // never runs; only gives the IOException handler below a possible source
            if (false) {
                throw (IOException) null;
            }
            // A missing extra becomes the text "null" through String.valueOf, and that text is
            // what gets loaded.
            String webStr = String.valueOf(activity.getIntent().getStringExtra("nmWeb"));
            // WebView methods must be called on the UI thread, and runOnUiThread either runs the
            // block at once or posts it there.
            activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    WebView webView = (WebView) activity.findCachedView(ViewIds.wvWeb);
                    Intrinsics.checkNotNullExpressionValue(webView, "wvWeb");
                    // The client is set before loadUrl, so links on the first page also stay in
                    // this view.
                    webView.setWebViewClient(new WebUrlWebViewClient());
                    WebView webViewWv = (WebView) activity.findCachedView(ViewIds.wvWeb);
                    Intrinsics.checkNotNullExpressionValue(webViewWv, "wvWeb");
                    WebSettings settings = webViewWv.getSettings();
                    Intrinsics.checkNotNullExpressionValue(settings, "wvWeb.settings");
                    // JavaScript is switched on before loading, so the first page runs its
                    // scripts.
                    settings.setJavaScriptEnabled(true);
                    ((WebView) activity.findCachedView(ViewIds.wvWeb)).loadUrl(webStr);
                }
            });
        } catch (IOException ignored) {
        }
    }
}
