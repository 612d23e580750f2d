/*
 * Attaches itself full-size on top of a given parent while loading and detaches itself on hide;
 * the shown flag records that it has been shown at least once.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over a whole page while its first load runs; later loads show in the list instead.
 */
public class SaturnLoadingView extends FrameLayout {
    private boolean shown;

    public SaturnLoadingView(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(-2, -2, Gravity.CENTER));
        // Being clickable, the overlay takes the taps meant for the views under it while it is
        // attached.
        setClickable(true);
    }

    /**
     * True once show has run with a non-null parent; hide does not clear it, so it stays true for
     * the life of this object.
     */
    public boolean cannotDisplay() {
        return shown;
    }

    public void show(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        shown = true;
        // An attached view is not added a second time, which would throw; if it is already
        // attached to another parent it stays there. -1 is MATCH_PARENT, so the overlay covers the
        // whole parent.
        if (getParent() == null) {
            parent.addView(this, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
