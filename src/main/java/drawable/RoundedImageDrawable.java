/*
 * Draws a bitmap through a shader, rescaled on every draw to fill the bounds and clipped to a
 * rounded rectangle. The intrinsic size is the bitmap's pixel size, and alpha and colour filter go
 * to the one shared paint.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import cn.callalin.android.core.utils.DimenUtils;

/**
 * A picture with rounded corners (4 dp), stretched to its bounds.
 */
public class RoundedImageDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = DimenUtils.dip2px(4);

    public RoundedImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP would repeat edge pixels, but the matrix set in draw maps the bitmap exactly onto
        // the bounds.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        Matrix matrix = new Matrix();
        // FILL scales each axis on its own, so a 100x50 bitmap in 200x200 bounds is stretched 2x
        // across and 4x down.
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRoundRect(bounds, radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT since the rounded corners leave pixels uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
