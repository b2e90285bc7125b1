/*
 * Dialog for one catch-up programme. The first line joins the channel name and programme title,
 * and the second puts the start and end above the programme description.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.xciptv.app.R;

import tv.vivo.player.models.CatchUpEpg;
import tv.vivo.player.models.SelectedChannel;

public class CatchUpInfoDialog extends Dialog {
    public SelectedChannel selectedChannel;
    public CatchUpEpg catchUpEpg;

    public CatchUpInfoDialog(Context context) {
        super(context);
    }

    /**
     * Call this only after the content view is set and both fields are assigned, since it reads
     * the views and both models directly.
     */
    public void setupViews() {
        ((TextView) findViewById(R.id.txt_name)).setText(selectedChannel.getChannel_name() + " - " + catchUpEpg.getTitle());
        ((TextView) findViewById(R.id.txt_description)).setText(catchUpEpg.getStart() + " - " + catchUpEpg.getEnd() + "\n" + catchUpEpg.getDescription());
    }
}
