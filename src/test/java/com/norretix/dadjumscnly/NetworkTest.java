/*
 * Checks that MusicActivity and WebActivity react to connectivity broadcasts delivered through
 * CheckNetwork and its static networkListener. Going offline makes the newest page show a dialog
 * that it owns, titled conn1, with the message conn2 and a conn3 button that closes it. Coming
 * back online makes the page load its URL again without any dialog. With no listener set, the
 * receiver returns without using its context.
 */
package com.norretix.dadjumscnly;

import static com.norretix.dadjumscnly.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norretix.dadjumscnly.activities.MusicActivity;
import com.norretix.dadjumscnly.activities.WebActivity;
import com.norretix.dadjumscnly.networking.CheckNetwork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The music and web pages hear of connectivity changes. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static final String PAGE = "file:///android_asset/lyrics5.html";

    /**
     * Sets the shadow ConnectivityManager's active network to a connected Wi-Fi network, or to
     * none when offline, then sends CONNECTIVITY_ACTION and idles so the receiver runs before this
     * returns.
     */
    private static void broadcast(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null;
        shadowOf(manager).setActiveNetworkInfo(info);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    /** Opens each page in turn, so that it is the resumed screen the receiver tells. */
    private static Activity page(int i) {
        return i == 0 ? open(MusicActivity.class, "nmMusic", PAGE) : open(WebActivity.class, "nmWeb", PAGE);
    }

    @Test
    public void offlineShowsDialogThatItsButtonDismisses() {
        for (int i = 0; i < 2; i++) {
            Activity page = page(i);
            Dialog before = ShadowDialog.getLatestDialog();
            broadcast(false);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // A new dialog on each pass proves the second page raised its own, rather than the
            // first page's dialog still being the latest.
            assertNotSame(before, dialog);
            assertTrue(dialog.isShowing());
            Context owner = dialog.getContext();
            // AlertDialog wraps its context in theme wrappers, so this unwraps ContextWrapper
            // layers until it reaches the Activity.
            while (!(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            assertSame(page, owner);
            assertEquals(str(R.string.conn1),
                    ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            assertEquals(str(R.string.conn2),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(str(R.string.conn3), ok.getText().toString());
            ok.performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void onlineLoadsThePageAgain() throws Exception {
        for (int i = 0; i < 2; i++) {
            Activity page = page(i);
            WebView view = page.findViewById(page instanceof MusicActivity ? R.id.wvMusic : R.id.wvWeb);
            awaitUrl(view, PAGE);
            // Blanking the view first means the second awaitUrl passes only if the broadcast made
            // the page load PAGE again.
            view.loadUrl("about:blank");
            broadcast(true);
            awaitUrl(view, PAGE);
        }
        // Neither online broadcast may open a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noListenerIsToldNothing() {
        CheckNetwork.networkListener = null;
        // With no listener the receiver must not even look at its context.
        new CheckNetwork().onReceive(null, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
