/*
 * Stand-in for the ad library paradva.nikunj.nikads, which no registry serves: a plain ad service
 * with no network, holding only the members that the app calls.
 */
package paradva.nikunj.nikads.view.util.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A panel laid over the screen. It starts open; once closed it is hidden.
 */
public class SlidingLayer extends FrameLayout {
    private boolean opened = true;

    public SlidingLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpened() {
        return opened;
    }

    public void closeLayer(boolean smoothAnimation) {
        opened = false;
        setVisibility(View.GONE);
    }
}
