/*
 * Dialog button handler that only cancels its dialog. One shared instance serves every caller.
 */
package com.norretix.dadjumscnly.activities;

import android.content.DialogInterface;

public final class ExitCancelListener implements DialogInterface.OnClickListener {
   public static final ExitCancelListener instance;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   static {
      instance = new ExitCancelListener();
   }
}
