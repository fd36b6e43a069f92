/*
 * Policy screen that shows the accept button only while its checkbox is ticked. Accepting stores
 * "ready" under "cekPol", resets the "cekIklan" counter to 0 in "PrefLog" and opens MainActivity
 * without finishing this screen. Back asks for confirmation. The negative button cancels through
 * ExitCancelListener, and the positive one calls finishAffinity, which finishes this activity and
 * those below it in the task with the same affinity.
 */
package com.norretix.dadjumscnly.activities;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.ViewIds;

import com.norretix.dadjumscnly.R;

import java.util.HashMap;

public final class PolicyActivity extends AppCompatActivity {
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy);
    ((CheckBox)this.findCachedView(ViewIds.cbPolicy)).setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Button policyButton;

        // GONE also removes the button's space from the layout. Unticking the box hides the button
        // again, so it can be clicked only while the box is ticked.
        if (buttonView.isChecked()) {
          policyButton = (Button)PolicyActivity.this.findCachedView(ViewIds.btnPolicy);
          policyButton.setVisibility(View.VISIBLE);
        } else {
          policyButton = (Button)PolicyActivity.this.findCachedView(ViewIds.btnPolicy);
          policyButton.setVisibility(View.GONE);
        }

      }
    }));
    ((Button)this.findCachedView(ViewIds.btnPolicy)).setOnClickListener((new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        SharedPreferences spSong = PolicyActivity.this.getSharedPreferences("PrefLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = spSong.edit();
        spEdit.putString("cekPol", "ready");
        // Resetting the counter means the first song screen opened afterwards writes 1.
        spEdit.putInt("cekIklan", 0);
        spEdit.apply();
        Intent goMain = new Intent(PolicyActivity.this, MainActivity.class);
        PolicyActivity.this.startActivity(goMain);
      }
    }));
  }

  @Override
  public void onBackPressed() {
    // This replaces the default back behaviour, so the screen closes only through the positive
    // button.
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    String msgExit = this.getString(R.string.text_keluar);
    dialog.setMessage(msgExit);
    dialog.setCancelable(true);
    String msgExitNegText = this.getString(R.string.text_keluar2);
    ExitCancelListener msgExitNegClick = ExitCancelListener.instance;
    dialog.setNegativeButton(msgExitNegText, msgExitNegClick);
    String msgExitPosText = this.getString(R.string.text_keluar3);
    DialogInterface.OnClickListener msgExitPosClick = new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
        PolicyActivity.this.finishAffinity();
      }
    };
    dialog.setPositiveButton(msgExitPosText, msgExitPosClick);
    Dialog exitDialog = dialog.create();
    exitDialog.show();
  }

  /**
   * Returns the cached view for id or finds and stores it. A stored null is looked up again.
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
