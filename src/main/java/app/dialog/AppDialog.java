/*
 * Wraps an AlertDialog that callers set up through public fields and then show. The positive
 * button calls msgPosClick with this wrapper, so the listener can dismiss it. Each show builds a
 * new AlertDialog from the current field values and keeps only that latest one for dismiss.
 */
package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * One-button dialog: an optional logo, a title, a message and a positive button whose listener
 * receives this dialog.
 */
public final class AppDialog {
    public interface ClickListener {
        void onClick(AppDialog dialog);
    }

    public final Context context;
    public int logo;
    public boolean cancelable;
    public String msgTitle;
    public String msg;
    public String msgPosText;
    public ClickListener msgPosClick;
    private AlertDialog alertDialog;

    public AppDialog(Context context) {
        this.context = context;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(msgTitle)
                .setMessage(msg)
                .setPositiveButton(msgPosText, (dialog, which) -> msgPosClick.onClick(this));
        // A logo of 0 means no icon.
        if (logo != 0) {
            builder.setIcon(logo);
        }
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Needs a prior show, since alertDialog is set only there.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }
}
