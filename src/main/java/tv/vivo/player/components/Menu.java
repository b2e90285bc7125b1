/*
 * A TextView menu entry that is made focusable and clickable at construction, so it can take focus
 * and clicks from a remote or keyboard; setName only sets its text.
 */
package tv.vivo.player.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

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
