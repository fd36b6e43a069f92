package com.norretix.dadjumscnly.activities;

import a.b.k.g;
import a.b.k.h;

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

import androidx.appcompat.app.AlertController;

import app.core.main.ViewIds;

import com.norretix.dadjumscnly.R;

import java.util.HashMap;

/**
 * Consent screen. The accept button stays hidden until the checkbox is ticked.
 */
public final class PolicyActivity extends h {
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_policy);
    ((CheckBox)this.findCachedView(ViewIds.cbPolicy)).setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Button policyButton;

        // buttonView.isChecked() matches the isChecked argument here.
        if (buttonView.isChecked()) {
          policyButton = (Button)PolicyActivity.this.findCachedView(ViewIds.btnPolicy);
          policyButton.setVisibility(View.VISIBLE);
        } else {
          policyButton = (Button)PolicyActivity.this.findCachedView(ViewIds.btnPolicy);
          // GONE removes the button from layout, not just from view.
          policyButton.setVisibility(View.GONE);
        }

      }
    }));
    ((Button)this.findCachedView(ViewIds.btnPolicy)).setOnClickListener((new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        SharedPreferences spSong = PolicyActivity.this.getSharedPreferences("PrefLog", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEdit = spSong.edit();
        // Accepting records "cekPol" as "ready" and resets the shared ad counter to 0. The first
        // content screen opened afterwards then stores 1.
        spEdit.putString("cekPol", "ready");
        spEdit.putInt("cekIklan", 0);
        spEdit.apply();
        Intent goMain = new Intent(PolicyActivity.this, MainActivity.class);
        PolicyActivity.this.startActivity(goMain);
      }
    }));
  }

  @Override
  public void onBackPressed() {
    // Back asks for confirmation instead of leaving directly. The negative choice only cancels the
    // dialog.
    g.a_2 dialog = new g.a_2(this);
    String msgExit = this.getString(R.string.text_keluar);
    AlertController.b_2 messageParams = dialog.a_5;
    messageParams.h = msgExit;
    messageParams.m = true;
    String msgExitNegText = this.getString(R.string.text_keluar2);
    ExitCancelListener msgExitNegClick = ExitCancelListener.instance;
    AlertController.b_2 negativeParams = dialog.a_5;
    negativeParams.k = msgExitNegText;
    negativeParams.l = msgExitNegClick;
    String msgExitPosText = this.getString(R.string.text_keluar3);
    DialogInterface.OnClickListener msgExitPosClick = new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
        // finishAffinity closes every activity in this task, not just this screen.
        PolicyActivity.this.finishAffinity();
      }
    };
    AlertController.b_2 positiveParams = dialog.a_5;
    positiveParams.i = msgExitPosText;
    positiveParams.j = msgExitPosClick;
    Dialog exitDialog = dialog.a();
    exitDialog.show();
  }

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
