/*
 * Click listener that closes the given activity with finish on any click.
 */
package bc;

import android.app.Activity;
import android.view.View;

public class n_2 implements View.OnClickListener {
    public final Activity activity;

    public n_2(Activity activity, int id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
