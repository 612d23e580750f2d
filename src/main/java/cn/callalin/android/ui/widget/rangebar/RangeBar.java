/*
 * Thumb positions are kept as tick indices, not pixels. tickX turns an index into an x for
 * drawing, and nearestTick turns a touch x back into an index, both over one track inset by the
 * thumb radius at each end. ACTION_DOWN picks one thumb, and moveThumb moves only that thumb for
 * the rest of the gesture. setThumbIndices changes the indices without telling the listener.
 */
package cn.callalin.android.ui.widget.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.callalin.android.framework.core.R;

/**
 * A bar of tickCount evenly spaced ticks (attribute rangebar_tickCount, default 2) with two thumbs
 * that pick a range of tick indices. Dragging a thumb snaps it to the nearest tick; the thumbs
 * cannot cross.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onIndexChange(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);

        void onTouchFinished(RangeBar rangeBar);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    /** The thumb being dragged: 0 none, 1 left, 2 right. */
    private int dragging;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        // With at least two ticks, the divisions by tickCount - 1 in tickX and nearestTick never
        // divide by zero.
        tickCount = Math.max(2, a.getInt(R.styleable.RangeBar_rangebar_tickCount, 2));
        a.recycle();
        rightIndex = tickCount - 1;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 12 * density;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(0xFF3D8BFF);
        rangePaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFF3D8BFF);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    /** Moves both thumbs; indices outside the ticks or out of order are ignored. */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || rightThumbIndex >= tickCount || leftThumbIndex > rightThumbIndex) {
            return;
        }
        leftIndex = leftThumbIndex;
        rightIndex = rightThumbIndex;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a thumb: at density 2 that is 48 px plus padding.
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float tickX(int index) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // Example: width 400, no padding and radius 24 give a track from 24 to 376; with 5 ticks,
        // index 2 sits at 24 + 352 * 2 / 4 = 200.
        return start + (end - start) * index / (tickCount - 1);
    }

    private int nearestTick(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float end = getWidth() - getPaddingRight() - thumbRadius;
        // On that track, x = 130 gives 106 / 352 * 4 ≈ 1.2, which rounds to tick 1. A view
        // narrower than two thumb radii maps every x to tick 0, and the clamp catches touches past
        // either end.
        int index = end <= start ? 0 : Math.round((x - start) / (end - start) * (tickCount - 1));
        return Math.max(0, Math.min(tickCount - 1, index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, barPaint);
        // Drawn after the grey bar, so the coloured range covers it.
        canvas.drawLine(tickX(leftIndex), y, tickX(rightIndex), y, rangePaint);
        canvas.drawCircle(tickX(leftIndex), y, thumbRadius, thumbPaint);
        canvas.drawCircle(tickX(rightIndex), y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger; on a tie, the one that can move that way.
                float toLeft = Math.abs(x - tickX(leftIndex));
                float toRight = Math.abs(x - tickX(rightIndex));
                // Example: with both thumbs on tick 2 at x 200, a touch at 150 is 50 from each,
                // and since 150 is left of the thumb, the left one is picked.
                dragging = toLeft < toRight || (toLeft == toRight && x < tickX(leftIndex)) ? 1 : 2;
                // Keeps a scrolling parent from taking over the drag; it is released again on up
                // or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                // This also runs on the first touch, so the chosen thumb jumps straight to the
                // touched tick.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    // Called on every up or cancel, even when no index changed.
                    listener.onTouchFinished(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        int index = nearestTick(x);
        int left = leftIndex;
        int right = rightIndex;
        if (dragging == 1) {
            // Each thumb is clamped against the other, so they can meet on one tick but never
            // cross: with left 1 and right 3, dragging the left thumb to tick 4 leaves it at 3.
            left = Math.min(index, rightIndex);
        } else if (dragging == 2) {
            right = Math.max(index, leftIndex);
        }
        // When dragging is 0, or a move stays within the same tick, nothing changes and nothing is
        // reported.
        if (left != leftIndex || right != rightIndex) {
            leftIndex = left;
            rightIndex = right;
            invalidate();
            if (listener != null) {
                listener.onIndexChange(this, leftIndex, rightIndex);
            }
        }
    }
}
