// Stand-in for androidx.fragment (DialogFragment): shows the fragment's view in a full-screen Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    private Dialog dialog;
    private FragmentManager manager;

    public Dialog onCreateDialog(Bundle bundle) {
        // Always a full-screen, title-less Dialog; the real class builds it from the fragment's
        // own theme.
        return new Dialog(requireActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void K(FragmentManager manager, String tag) {
        this.manager = manager;
        activity = manager.activity;
        dialog = onCreateDialog(null);
        manager.add(this, null, tag);
        if (view != null && view.getParent() == null) {
            dialog.setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void H(boolean allowStateLoss, boolean fromOnSaveInstanceState) {
        if (manager != null) manager.remove(this);
        dismissDialog();
    }

    void dismissDialog() {
        Dialog d = dialog;
        dialog = null;
        if (d != null && d.isShowing()) d.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (manager != null && manager.fragments.contains(this)) {
            dialog = null;
            manager.remove(this);
        }
    }
}
