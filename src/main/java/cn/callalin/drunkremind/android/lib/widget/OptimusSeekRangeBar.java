/*
 * A two-thumb range slider drawn by hand. minValue and maxValue are floats between 0 and max, and
 * the setters and touch handling keep minValue no greater than maxValue. A press picks the nearer
 * thumb, and pressing or moving snaps that thumb to a whole step. notifyChange redraws and reports
 * rounded values: the change listener hears every update, including those made by the setters,
 * while the final listener hears only a release. x and the first line of onTouchEvent turn values
 * into pixels and back, leaving one thumb radius free at each end.
 */
package cn.callalin.drunkremind.android.lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.drunkremind.android.lib.R;

/**
 * A slider with two thumbs over whole steps from 0 to osrb_max: valueChanged while a thumb moves,
 * finalValue when it is let go.
 */
public class OptimusSeekRangeBar extends View {
    public interface OnRangeSeekbarChangeListener {
        void valueChanged(Number minValue, Number maxValue);
    }

    public interface OnRangeSeekbarFinalValueListener {
        void finalValue(Number minValue, Number maxValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels; it is also the empty margin at each end of the track, and three
     * radii make the view's height.
     */
    private final int radius = DimenUtils.dip2px(10);
    /**
     * Read once from osrb_max, 100 when the attribute is absent.
     */
    private final float max;
    private float minValue;
    private float maxValue;
    /**
     * Chosen on ACTION_DOWN and kept for the following moves.
     */
    private boolean draggingMin;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalListener;

    public OptimusSeekRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptimusSeekRangeBar);
        max = a.getInt(R.styleable.OptimusSeekRangeBar_osrb_max, 100);
        a.recycle();
        // The selection starts as the full range, 0 to max.
        maxValue = max;
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalListener = listener;
    }

    public void setSelectedMinValue(float value) {
        // Clamped to 0 through maxValue: with maxValue 60, setting 80 gives 60.
        minValue = Math.max(0, Math.min(value, maxValue));
        notifyChange(false);
    }

    public void setSelectedMaxValue(float value) {
        // Clamped to minValue through max.
        maxValue = Math.min(max, Math.max(value, minValue));
        notifyChange(false);
    }

    public int[] getSelectedValues() {
        return new int[]{Math.round(minValue), Math.round(maxValue)};
    }

    /**
     * Math.round turns each float into an int, boxed as the Number the listeners take.
     */
    private void notifyChange(boolean done) {
        invalidate();
        if (changeListener != null) {
            changeListener.valueChanged(Math.round(minValue), Math.round(maxValue));
        }
        if (done && finalListener != null) {
            finalListener.finalValue(Math.round(minValue), Math.round(maxValue));
        }
    }

    private float x(float value) {
        // Value to pixel: with radius 30, width 260 and max 100, the value 50 maps to 30 + 0.5 ×
        // 200 = 130.
        return radius + value / max * (getWidth() - 2 * radius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever width the parent offers and a fixed height of three radii.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), radius * 3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(DimenUtils.dip2px(2));
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(radius, y, getWidth() - radius, y, paint);
        paint.setColor(Color.parseColor("#FF4A25"));
        canvas.drawLine(x(minValue), y, x(maxValue), y, paint);
        canvas.drawCircle(x(minValue), y, radius, paint);
        canvas.drawCircle(x(maxValue), y, radius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pixel to value, the inverse of x: x 130 gives (130 − 30) / 200 × 100 = 50. The result is
        // clamped to 0..max and rounded to a whole step, and Math.max(1, …) keeps the divisor
        // positive on a view narrower than two radii.
        float value = Math.round(Math.max(0, Math.min(max, (event.getX() - radius) / Math.max(1, getWidth() - 2 * radius) * max)));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Strict less-than sends ties, such as a press midway or two thumbs on one value,
                // to the max thumb.
                draggingMin = Math.abs(value - minValue) < Math.abs(value - maxValue);
            // Having no break lets the press fall through, so the chosen thumb jumps to the finger
            // at once.
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    // Thumbs can meet but not pass each other.
                    minValue = Math.min(value, maxValue);
                } else {
                    maxValue = Math.max(value, minValue);
                }
                notifyChange(false);
                return true;
            case MotionEvent.ACTION_UP:
                // Release repeats the change report and then sends the final one.
                notifyChange(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
