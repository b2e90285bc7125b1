/*
 * Moves focus on the host activity to either the back button or the search input. An id not found
 * in the current layout is skipped silently. controlCount is only stored here.
 */
package screens;

import android.app.Activity;
import android.view.View;

import com.xciptv.app.R;

public class ContentsNavigator {
    public Activity activity;
    public int controlCount;

    public ContentsNavigator(Activity activity, int controlCount) {
        this.activity = activity;
        this.controlCount = controlCount;
    }

    public void focusLeftControl() {
        focus(R.id.btn_back);
    }

    public void focusRightControl() {
        focus(R.id.search_input);
    }

    private void focus(int id) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.requestFocus();
        }
    }
}
