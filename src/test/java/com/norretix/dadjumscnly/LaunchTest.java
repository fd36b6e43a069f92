/*
 * Runs the launch path. SplashActivity waits on its own thread and then starts PolicyActivity
 * until cekPol holds "ready", and MainActivity after that. PolicyActivity shows its accept button
 * only while the checkbox is ticked, and accepting stores the flag, resets the interstitial
 * counter and opens the main screen. On the policy and main screens Back asks first and closes the
 * app only on the positive button.
 */
package com.norretix.dadjumscnly;

import static com.norretix.dadjumscnly.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.norretix.dadjumscnly.activities.MainActivity;
import com.norretix.dadjumscnly.activities.PolicyActivity;
import com.norretix.dadjumscnly.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The splash, the consent screen and the exit confirmation. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Polls up to 200 times, 50 ms apart, for about 10 s, because the splash starts the next
     * screen off the main thread; returns null if nothing started in time.
     */
    private static Intent afterSplash() throws InterruptedException {
        open(SplashActivity.class);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            next = started();
        }
        return next;
    }

    @Test
    public void splashOpensPolicyOnFirstRun() throws Exception {
        assertStarted(PolicyActivity.class, afterSplash());
    }

    @Test
    public void splashOpensMainOncePolicyAccepted() throws Exception {
        prefs().edit().putString("cekPol", "ready").commit();
        assertStarted(MainActivity.class, afterSplash());
    }

    @Test
    public void acceptButtonFollowsCheckboxAndAcceptingOpensMain() {
        PolicyActivity policy = open(PolicyActivity.class);
        CheckBox box = policy.findViewById(R.id.cbPolicy);
        Button accept = policy.findViewById(R.id.btnPolicy);
        assertEquals(View.GONE, accept.getVisibility());
        box.setChecked(true);
        assertEquals(View.VISIBLE, accept.getVisibility());
        box.setChecked(false);
        assertEquals(View.GONE, accept.getVisibility());
        // Seeded at 2 so the check below shows that accepting sets the counter to 0 rather than
        // leaving or advancing it.
        prefs().edit().putInt("cekIklan", 2).commit();
        box.setChecked(true);
        accept.performClick();
        assertEquals("ready", prefs().getString("cekPol", ""));
        assertEquals(0, prefs().getInt("cekIklan", -1));
        assertStarted(MainActivity.class, started());
    }

    /**
     * Presses Back and returns the confirmation it shows, after checking that its message is
     * text_keluar.
     */
    private static AlertDialog backDialog(Activity activity) {
        activity.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(str(R.string.text_keluar),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        // Each activity is asked twice: declining leaves it running, so the same instance can then
        // show a second dialog and be finished by accepting.
        for (Activity activity : new Activity[] {open(PolicyActivity.class), open(MainActivity.class)}) {
            AlertDialog dialog = backDialog(activity);
            Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            assertEquals(str(R.string.text_keluar2), no.getText().toString());
            no.performClick();
            idle();
            assertFalse(dialog.isShowing());
            assertFalse(activity.isFinishing());

            dialog = backDialog(activity);
            Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(str(R.string.text_keluar3), yes.getText().toString());
            yes.performClick();
            idle();
            assertTrue(activity.isFinishing());
        }
    }
}
