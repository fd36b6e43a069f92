package app.ads;

import app.dialog.AppDialog;

public final class NullSafeDismissListener implements AppDialog.ClickListener {
    @Override // app.dialog.AppDialog.ClickListener
    public void onClick(AppDialog dialog) {
        // A null dialog never reaches dismiss; this path ends in an exception.
        if (dialog == null) {
            c.g.b.a_2.e("dialog");
            throw null;
        }
        dialog.dismiss();
    }
}
