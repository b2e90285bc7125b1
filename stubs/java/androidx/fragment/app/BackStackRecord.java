// Stand-in for androidx.fragment (BackStackRecord, a FragmentTransaction): operations run on commit.
package androidx.fragment.app;

import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class BackStackRecord {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public BackStackRecord h(Fragment fragment) {
        ops.add(() -> manager.remove(fragment));
        return this;
    }

    public BackStackRecord f(int containerId, Fragment fragment, String tag, int op) {
        ops.add(() -> {
            ViewGroup parent = manager.activity.findViewById(containerId);
            for (Fragment old : new ArrayList<>(manager.fragments)) {
                if (old.view != null && old.view.getParent() == parent) manager.remove(old);
            }
            manager.add(fragment, parent, tag);
        });
        return this;
    }

    /**
     * Runs the queued steps at once, in order. A real androidx commit only schedules them for the
     * main thread.
     */
    public int c() {
        for (Runnable op : ops) op.run();
        ops.clear();
        return 0;
    }

    public int e(boolean allowStateLoss) {
        return c();
    }
}
