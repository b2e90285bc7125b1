package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A focusable menu entry (home sections, settings rows) showing its name. */
public class Menu extends TextView {
    public Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setClickable(true);
    }

    public void setName(String name) {
        setText(name);
    }
}
