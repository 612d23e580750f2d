/*
 * Watches touches before its child does, and once a single finger has moved clearly vertically it
 * takes the gesture over, moving the first child with it and reporting progress to a DragListener.
 * On release it either reports a dismiss or animates the child back; the two enable flags are
 * checked only while deciding whether a drag starts. The gesture state (downX, downY, dragging) is
 * set by onInterceptTouchEvent and then used and cleared by onTouchEvent.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets its content be dragged up or down; let go beyond a fifth of the height, it reports a
 * dismiss, else the content slides back.
 */
public class PullDownDismissFrameLayout extends FrameLayout {
    public interface DragListener {
        /** fraction: how far the content is dragged, 0 at rest, 1 at a full height. */
        void onDrag(float fraction);

        void onDismiss();
    }

    private DragListener dragListener;
    private boolean pullCloseEnable = true;
    private boolean pullUpCloseEnable = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public PullDownDismissFrameLayout(Context context) {
        this(context, null);
    }

    public PullDownDismissFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setPullCloseEnable(boolean enable) {
        this.pullCloseEnable = enable;
    }

    public void setPullUpCloseEnable(boolean enable) {
        this.pullUpCloseEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullCloseEnable && ev.getPointerCount() == 1) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            // A drag needs movement beyond the touch slop that is more than twice as vertical as
            // horizontal, and an upward one also needs pullUpCloseEnable; with a slop of 8, dy 30
            // and dx 10 start a drag, while dx 20 does not, since 30 is not more than 40.
            dragging = Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) * 2 && (dy > 0 || pullUpCloseEnable);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging || getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        View content = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dy);
                if (dragListener != null) {
                    // The divisor is at least 1, so a view not yet laid out cannot divide by zero;
                    // a 250 px drag in a 1000 px view reports 0.25.
                    dragListener.onDrag(Math.abs(dy) / Math.max(1, getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a release past a fifth of the height (200 px in a 1000 px view) with a
                // listener set reports a dismiss, and the child then keeps its offset; a cancel
                // always slides back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 5f && dragListener != null) {
                    dragListener.onDismiss();
                } else {
                    content.animate().translationY(0).start();
                    if (dragListener != null) {
                        dragListener.onDrag(0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
