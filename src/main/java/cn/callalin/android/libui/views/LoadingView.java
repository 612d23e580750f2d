/*
 * Draws a single arc whose sweep grows with a progress value from 0 to 1. setPercent clamps that
 * value and setColor changes the stroke color, and both call invalidate so that onDraw repaints.
 */
package cn.callalin.android.libui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills as a download goes on.
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float percent;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setPercent(float percent) {
        // The value is clamped to the range 0 to 1; e.g. 1.3 draws a full ring and -0.2 draws
        // nothing.
        this.percent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the oval by the stroke width so the 6px stroke is not clipped at the view's
        // edges.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The arc starts at -90 degrees, which is twelve o'clock, and sweeps clockwise; a percent
        // of 0.25 gives a 90-degree quarter.
        canvas.drawArc(oval, -90, 360 * percent, false, paint);
    }
}
