/*
 * Clips a canvas to a rounded rectangle the size of the canvas, using eight radii in
 * Path.addRoundRect order: x then y for top-left, top-right, bottom-right and bottom-left. The
 * radii come either from styled attributes, where one all-corner value overrides the four
 * per-corner ones, or from a caller's array of exactly eight values. clip and clipRounded both
 * rebuild the path from the current canvas size on every call.
 */
package cn.callalin.android.toutiao.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import cn.callalin.android.toutiao.R;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class RoundCornerViewHelper {
    /**
     * When read from attributes, each corner uses the same value for its x and y radius.
     */
    public float[] corners;
    public Path clipPath;

    public RoundCornerViewHelper(Context context, @NonNull AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TTRoundCornerView);
        try {
            // -1 marks the all-corner attribute as absent; any other value sets all eight radii.
            float allCorner = (float) typedArray.getDimensionPixelSize(R.styleable.TTRoundCornerView_tt_all_corner, -1);

            if (allCorner != -1) {
                // Negative sizes other than -1 are raised to 0, e.g. -4 becomes a square corner.
                allCorner = Math.max(allCorner, 0);
                this.corners = new float[]{allCorner, allCorner, allCorner, allCorner, allCorner, allCorner, allCorner, allCorner};
            } else {
                corners = new float[8];
                // Without the all-corner value, each missing per-corner attribute defaults to 0, a
                // square corner; e.g. left_top 12 sets both corners[0] and corners[1] to 12.
                corners[0] = typedArray.getDimensionPixelSize(R.styleable.TTRoundCornerView_tt_left_top_corner, 0);
                corners[1] = corners[0];

                corners[2] = typedArray.getDimensionPixelSize(R.styleable.TTRoundCornerView_tt_right_top_corner, 0);
                corners[3] = corners[2];

                corners[4] = typedArray.getDimensionPixelSize(R.styleable.TTRoundCornerView_tt_right_bottom_corner, 0);
                corners[5] = corners[4];

                corners[6] = typedArray.getDimensionPixelSize(R.styleable.TTRoundCornerView_tt_left_bottom_corner, 0);
                corners[7] = corners[6];
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if reading throws.
            typedArray.recycle();
        }
    }

    public RoundCornerViewHelper(@NonNull float[] corners) {
        // Null or any length other than 8 throws IllegalArgumentException; the array is stored as
        // given, so later changes the caller makes to it alter the clip.
        validateCorners(corners);
        this.corners = corners;
    }

    private void clipCanvas(Canvas canvas) {
        buildClipPath(canvas);// 构建Canvas剪裁路径.
        canvas.clipPath(clipPath);// 按圆角矩形剪裁Canvas.
    }

    private void buildClipPath(Canvas canvas) {
        // A new Path on each call makes the clip follow the canvas's current size, e.g. a 200 by
        // 100 canvas gives the rect from 0,0 to 200,100.
        clipPath = new Path();
        clipPath.addRoundRect(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), corners, Path.Direction.CCW);
    }

    public void clip(Canvas canvas) {
        clipCanvas(canvas);
    }

    public void clipRounded(Canvas canvas) {
        clipCanvas(canvas);
    }

    private void validateCorners(float[] corners) {
        if (corners == null || corners.length != 8) {
            throw new IllegalArgumentException("corners必须不为空,并且长度必须为8");
        }
    }

    public void setCorners(@NonNull float[] corners) {
        validateCorners(corners);
        this.corners = corners;
        // The old path is dropped; the next clip builds a new one from the new radii.
        this.clipPath = null;
    }

}
