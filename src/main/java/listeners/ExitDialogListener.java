/*
 * Handles the buttons of the exit confirmation dialog. Every button dismisses the dialog, and only
 * the yes button also calls finishAffinity. That call finishes this activity together with the
 * activities below it in the task that share its affinity.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import com.xciptv.app.R;

import dialogs.ConfirmDialog;

public class ExitDialogListener implements View.OnClickListener {
    public final Activity activity;
    public final ConfirmDialog dialog;

    public ExitDialogListener(Activity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (view.getId() == R.id.btn_yes) activity.finishAffinity();
    }
}
