/*
 * Lets the user pick a sort order from the sort_options string array. Each option becomes a
 * focusable text row, and clicking one passes its index to the listener and closes the dialog.
 * type only picks the title: 1 means movies, any other value series.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xciptv.app.R;

public class OptionDialog extends Dialog {
    /**
     * Receives the zero-based index of the clicked row within the sort_options array.
     */
    public interface Listener {
        void onOptionSelected(int sortOrder);
    }

    public int type;
    public Listener listener;

    public OptionDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_option);
        ((TextView) findViewById(R.id.txt_option_title)).setText(type == 1 ? R.string.sort_movies : R.string.sort_series);
        LinearLayout list = findViewById(R.id.option_list);
        String[] options = getContext().getResources().getStringArray(R.array.sort_options);
        for (int i = 0; i < options.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(options[i]);
            item.setFocusable(true);
            item.setBackgroundResource(R.drawable.item_bg);
            item.setPadding(24, 12, 24, 12);
            // Copy of the loop index for the click lambda, which needs an effectively final value;
            // the third row reports 2.
            final int order = i;
            item.setOnClickListener(v -> {
                // The listener is optional; without one a click only dismisses the dialog.
                if (listener != null) {
                    listener.onOptionSelected(order);
                }
                dismiss();
            });
            list.addView(item);
        }
    }
}
