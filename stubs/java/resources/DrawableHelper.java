// Stand-in for androidx.core ResourcesCompat/ContextCompat.getDrawable.
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableHelper {
    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
