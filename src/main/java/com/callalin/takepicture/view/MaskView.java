/*
 * Paints a 60% black layer with a hole where the frame from getImageRect sits, recomputing the
 * frame from the current size on every draw. setShowGuide redraws the view, adding a white 4-pixel
 * border and a centred prompt below the frame.
 */
package com.callalin.takepicture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the preview around a licence-shaped frame (88 x 60) in the middle; the guide is the
 * frame's border and a line under it.
 */
public class MaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private boolean showGuide;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
        invalidate();
    }

    /**
     * Width is 85% of the view's width and height keeps the 88:60 ratio. A 1000 x 2000 view gives
     * a frame about 850 x 579.5 at left 75, top 710.2. The same RectF comes back from every call,
     * so a reference that is kept changes when the next call runs.
     */
    public RectF getImageRect() {
        float width = getWidth() * 0.85f;
        float height = width * 60 / 88;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        return imageRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF frame = getImageRect();
        Path mask = new Path();
        // Under EVEN_ODD the frame lies inside both rectangles and stays clear, so only the band
        // between the two is filled.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawPath(mask, paint);
        if (showGuide) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
            paint.setStyle(Paint.Style.FILL);
            // Text size is a tenth of the frame's height, and the baseline sits a sixth of that
            // height below the frame.
            paint.setTextSize(frame.height() / 10);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("请将行驶证放入框内", frame.centerX(), frame.bottom + frame.height() / 6, paint);
        }
    }
}
