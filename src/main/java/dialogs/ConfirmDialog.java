/*
 * Shows a yes/no dialog with a fixed exit question. The caller sets the public listener before the
 * dialog is shown, and that one listener receives clicks from both buttons.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.xciptv.app.R;

public class ConfirmDialog extends Dialog {
    public int type;
    public View.OnClickListener listener;

    public ConfirmDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.txt_message)).setText(R.string.exit_question);
        // The listener is read once here, so it must be assigned before onCreate runs; assigning
        // it later leaves the buttons without it.
        findViewById(R.id.btn_yes).setOnClickListener(listener);
        findViewById(R.id.btn_no).setOnClickListener(listener);
        // Initial focus goes to the no button, so an immediate confirm press picks no rather than
        // yes.
        findViewById(R.id.btn_no).requestFocus();
    }
}
