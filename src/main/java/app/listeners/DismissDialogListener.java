/*
 * Dismisses the dialog on any button press; the constructor ignores the StartActivity it is given.
 */
package app.listeners;

import android.content.DialogInterface;

import com.randomvideochat.livevideocall.videotalk.activities.StartActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(StartActivity startActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
