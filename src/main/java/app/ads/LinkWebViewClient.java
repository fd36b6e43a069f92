/*
 * Keeps link navigation inside the WebView. Every requested URL is loaded into the same view, and
 * true is returned; a null view does nothing.
 */
package app.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LinkWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (webView == null) {
            return true;
        }
        webView.loadUrl(String.valueOf(url));
        return true;
    }
}
