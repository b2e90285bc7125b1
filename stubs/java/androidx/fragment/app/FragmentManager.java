// Stand-in for androidx.fragment (FragmentManager): keeps the added fragments by tag.
package androidx.fragment.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final List<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : fragments) {
            if (tag != null && tag.equals(f.tag)) return f;
        }
        return null;
    }

    /**
     * Runs onCreate through onResume at once on the calling thread, whereas androidx applies
     * fragment transactions asynchronously after commit.
     */
    void add(Fragment f, ViewGroup parent, String tag) {
        f.activity = activity;
        f.tag = tag;
        fragments.add(f);
        f.onCreate(null);
        f.view = f.onCreateView(activity.getLayoutInflater(), parent, null);
        if (parent != null && f.view != null) parent.addView(f.view);
        if (f.view != null) f.onViewCreated(f.view, null);
        if (activity.isResumed()) f.onResume();
    }

    void remove(Fragment f) {
        if (!fragments.remove(f)) return;
        if (f instanceof DialogFragment) ((DialogFragment) f).dismissDialog();
        if (f.view != null && f.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.view.getParent()).removeView(f.view);
        }
        f.onDestroyView();
        f.view = null;
        f.activity = null;
    }
}
