package data;

import android.app.Activity;

/** Click on a cast member (kind 3: movie info screen). */
public class CastItemListener {
    public Activity activity;
    public int kind;

    public CastItemListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
