/*
 * A plain Button subclass with only the constructor used by layout inflation and no added
 * behavior.
 */
package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TrailerButton extends Button {
    public TrailerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
