// Stand-in for the Facebook Audience Network SDK's banner view (no ad server here): it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /**
     * Ignores placementId and adSize, unlike the SDK.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
        // No ad server to ask: the banner stays empty.
    }
}
