/*
 * Drives the app's activities under Robolectric for the tests. open builds and fully starts a
 * screen with string extras, and idle runs everything posted to the main looper. started reads
 * which screen a tap or timer launched, rows lays out a RecyclerView so its rows can be tapped,
 * and awaitUrl waits for pages that are loaded from other threads. Preferences are the app's
 * PrefLog file.
 */
package com.norretix.dadjumscnly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens as Android would and reads what they show, start and store. */
final class Screens {
    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String str(int id) {
        return app().getString(id);
    }

    static SharedPreferences prefs() {
        return app().getSharedPreferences("PrefLog", Context.MODE_PRIVATE);
    }

    /** Starts a screen with string extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        // extras must hold an even count; an odd count throws when the last value is read.
        Intent intent = new Intent(app(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so a posted startActivity is counted; each call consumes one intent and gives
     * null when none is queued.
     */
    static Intent started() {
        idle();
        return shadowOf(app()).getNextStartedActivity();
    }

    static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    /** Lays out a list so that its rows exist. */
    static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        idle();
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // tap finds no holder and fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for a page the screen loads from its own thread. */
    static void awaitUrl(WebView view, String url) throws InterruptedException {
        // Tries up to 500 times, 10 ms apart, for about 5 s, then lets the assert report the last
        // loaded URL.
        for (int i = 0; i < 500 && !url.equals(shadowOf(view).getLastLoadedUrl()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }
}
