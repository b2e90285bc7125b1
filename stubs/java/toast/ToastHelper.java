// Stand-in for a Toasty-like toast library: toasts with an icon and colours.
package toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
    public static Typeface typeface = Typeface.DEFAULT;

    public static Toast custom(Context context, CharSequence message, Drawable icon, int tint, int textColor, int duration) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setTypeface(typeface);
        text.setBackgroundColor(tint);
        text.setPadding(24, 16, 24, 16);
        text.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        Toast toast = new Toast(context);
        toast.setView(text);
        toast.setDuration(duration);
        return toast;
    }

    public static Toast error(int duration, Context context, CharSequence message) {
        return custom(context, message, null, Color.rgb(0xD5, 0x00, 0x00), Color.WHITE, duration);
    }

    public static Toast normal(Context context, CharSequence message) {
        return custom(context, message, null, Color.DKGRAY, Color.WHITE, Toast.LENGTH_SHORT);
    }
}
