// Stand-in for androidx.core ContextCompat.getColor.
package content;

import android.content.Context;

public class ColorHelper {
    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }
}
