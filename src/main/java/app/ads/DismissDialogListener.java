/*
 * Provides a shared, stateless click handler that closes whichever AppDialog it receives; INSTANCE
 * lets callers reuse one object.
 */
package app.ads;

import app.dialog.AppDialog;

public final class DismissDialogListener implements AppDialog.ClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override // app.dialog.AppDialog.ClickListener
    public final void onClick(AppDialog dialog) {
        dialog.dismiss();
    }
}
