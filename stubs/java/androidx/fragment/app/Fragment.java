// Stand-in for androidx.fragment (Fragment): a view owner placed by FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    String tag;

    public void onCreate(Bundle bundle) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }

    public void onViewCreated(View view, Bundle bundle) {
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    /**
     * Gives null when no activity is attached in this stub, unlike androidx, which throws
     * IllegalStateException; requireContext and getString inherit this.
     */
    public final FragmentActivity requireActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public View getView() {
        return view;
    }

    public final boolean isAdded() {
        return activity != null;
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }
}
