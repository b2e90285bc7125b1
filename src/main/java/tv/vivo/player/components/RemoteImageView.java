/*
 * An ImageView that loads the image at a given URL through Glide into itself. The poster
 * placeholder drawable is passed to two of the chained calls.
 */
package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.xciptv.app.R;

public class RemoteImageView extends ImageView {
    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttributes(String url) {
        Glide.c(getContext()).s(url).o(R.drawable.poster_placeholder).g(R.drawable.poster_placeholder).B(this);
    }
}
