/*
 * Click listener keyed by id: with id 2 it opens the website_url string resource through an
 * ACTION_VIEW intent, and any other id does nothing.
 */
package data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.xciptv.app.R;

public class ClickHandler implements View.OnClickListener {
    public final Activity activity;
    public final int id;

    public ClickHandler(Activity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 2) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.website_url))));
        }
    }
}
