/*
 * Shows a splash layout for three seconds on a background thread, then opens either the main
 * screen or the policy screen depending on a saved flag. The splash closes itself as soon as it is
 * paused.
 */
package com.norretix.dadjumscnly.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.text.StringsKt;

import com.norretix.dadjumscnly.R;

public final class SplashActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_splash);
        Thread thread = new Thread() {

            @Override
            public void run() {
                try {
                    // The next screen is started in finally, so an interrupted sleep still moves
                    // the app on.
                    Thread.sleep(3000L);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally {
                    // Open the main screen once the policy is marked ready, else the policy screen
                    SharedPreferences spSong = getSharedPreferences(
                            "PrefLog", Context.MODE_PRIVATE);
                    // A missing key yields the empty default and the comparison is case-sensitive,
                    // so only the exact value "ready" leads to MainActivity.
                    Intent intent = StringsKt
                            .equals(spSong.getString("cekPol", ""), "ready", false)
                            ? new Intent(SplashActivity.this, MainActivity.class)
                            : new Intent(SplashActivity.this, PolicyActivity.class);
                    startActivity(intent);
                }
            }
        };
        thread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash off the back stack, so Back from the next screen
        // does not return here.
        finish();
    }
}
