package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A focusable button of the movie info screen. */
public class HeartButton extends Button {
    public HeartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
