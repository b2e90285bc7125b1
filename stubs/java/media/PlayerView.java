// Stand-in for the video player library (PlayerView): a frame holding the video surface.
package media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public View i;
    public PlaybackController player;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        i = new SurfaceView(context);
        addView(i, new LayoutParams(-1, -1));
    }

    /**
     * Only stores the player; nothing is ever drawn on the surface.
     */
    public void setPlayer(PlaybackController player) {
        this.player = player;
    }
}
