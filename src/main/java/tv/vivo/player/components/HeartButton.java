/*
 * A plain Button subclass with only the constructor used by layout inflation and no added
 * behavior.
 */
package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class HeartButton extends Button {
    public HeartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
