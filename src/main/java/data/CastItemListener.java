/*
 * Holds an activity and an integer kind, with no behaviour of its own.
 */
package data;

import android.app.Activity;

public class CastItemListener {
    public Activity activity;
    public int kind;

    public CastItemListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
