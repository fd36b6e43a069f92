/*
 * Dismisses the clicked AppDialog. A null dialog goes to Kotlin's parameter null check, which
 * throws an exception naming dialog.
 */
package app.ads;

import app.dialog.AppDialog;

import kotlin.jvm.internal.Intrinsics;

public final class NullSafeDismissListener implements AppDialog.ClickListener {
    @Override // app.dialog.AppDialog.ClickListener
    public void onClick(AppDialog dialog) {
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            throw null;
        }
        dialog.dismiss();
    }
}
