/*
 * A Button subclass for layouts, created through its inflation constructor; setName only sets the
 * label text.
 */
package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class WatchButton extends Button {
    public WatchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setName(String name) {
        setText(name);
    }
}
