/*
 * Draws the image as usual. Then, when a label is set, it measures the label and draws it in a box
 * padded by 3dp in the chosen corner, over a translucent dark rectangle if drawBackground is on.
 * Each setter triggers a redraw.
 */
package cn.callalin.android.qichetoutiao.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.callalin.android.core.utils.DimenUtils;

/**
 * An ad picture with its label ("广告") drawn in a corner, on a dark patch if asked.
 */
public class AdTTImageView extends AppCompatImageView {

    public enum Gravity {TopLeft, TopRight, BottomLeft, BottomRight}

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label;
    private Gravity gravity = Gravity.BottomRight;
    private boolean drawBackground;

    public AdTTImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(DimenUtils.dip2px(10));
        // An alpha of 0x66 on black makes the patch partly transparent.
        backPaint.setColor(0x66000000);
    }

    public void setAdLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setLabelColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setDrawBackground(boolean drawBackground) {
        this.drawBackground = drawBackground;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A null or empty label draws nothing extra.
        if (label == null || label.isEmpty()) {
            return;
        }
        int pad = DimenUtils.dip2px(3);
        float w = textPaint.measureText(label) + 2 * pad;
        float h = textPaint.getTextSize() + 2 * pad;
        boolean left = gravity == Gravity.TopLeft || gravity == Gravity.BottomLeft;
        boolean top = gravity == Gravity.TopLeft || gravity == Gravity.TopRight;
        // Right and bottom corners subtract the box size: with a view 200 pixels wide and a box 40
        // pixels wide, x is 160.
        float x = left ? 0 : getWidth() - w;
        float y = top ? 0 : getHeight() - h;
        if (drawBackground) {
            canvas.drawRect(x, y, x + w, y + h, backPaint);
        }
        // The baseline sits the padding plus the font descent above the box bottom, so descenders
        // stay inside the box.
        canvas.drawText(label, x + pad, y + h - pad - textPaint.descent(), textPaint);
    }
}
