// Stand-in for androidx.fragment (FragmentActivity): a plain Activity with a FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (Fragment f : fragmentManager.fragments) f.onResume();
    }
}
