/*
 * Draws a spinning loading indicator from two bitmap resources: a fixed background scaled into the
 * centred half of the bounds, and an outer image stretched over the full bounds and rotated about
 * their centre. The rotation advances by a fixed step on each level change, so a caller animates
 * it by calling setLevel with changing values. It also passes child drawable callbacks on to its
 * own callback.
 */
package cn.callalin.android.video.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.video.R;

public class LoadingDrawable extends Drawable implements Drawable.Callback {

    private Bitmap bgBitmap;
    private Bitmap outerBitmap;

    private Paint mPaint;
    private Rect bgSrcRect;
    private Rect outerSrcRect;
    private Rect outerDstRect;
    private Rect bgDstRect;

    private float angle;
    private float angleStep; // 每次level变化时旋转的角度
    private int levelScale = 2;
    private int centerX, centerY;

    public LoadingDrawable() {
        init();
    }

    @Override
    protected boolean onLevelChange(int level) {
        int realLevel = 2500 / levelScale;
        int levelStep = 10000 / levelScale;
        int mod = level % levelStep % realLevel;
        // Each level change adds angleStep, 4 degrees from init, and wraps above 360, e.g. 358 + 4
        // = 362 becomes 2; the level value itself does not change the angle.
        angle = angle + angleStep;
        if (angle > 360) {
            angle = angle - 360;
        }
        // Returning true tells the setLevel caller a redraw is needed; Drawable.setLevel calls
        // this only when the level actually differs.
        return true;
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            // Re-posted with this drawable as the owner, so the host callback sees this drawable
            // instead of the child.
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    /**
     * 初始化参数
     */
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        // CallalinConfig.getContext must already return a Context when the constructor runs,
        // because both bitmaps are decoded here.
        outerBitmap = BitmapFactory.decodeResource(CallalinConfig.getContext()
                        .getResources(),
                R.drawable.libvideo__progress_outter);
        bgBitmap = BitmapFactory.decodeResource(CallalinConfig.getContext()
                        .getResources(),
                R.drawable.libvideo__progress_bg);
        bgSrcRect = new Rect();
        bgDstRect = new Rect();
        outerSrcRect = new Rect();
        outerDstRect = new Rect();
        angle = 0;
        angleStep = 4;
        // Source rects cover each whole bitmap, so draw scales the full image into the destination
        // rects that updateRects computes.
        bgSrcRect.set(0, 0, bgBitmap.getWidth(), bgBitmap.getHeight());
        outerSrcRect.set(0, 0, outerBitmap.getWidth(), outerBitmap.getHeight());
        centerX = 0;
        centerY = 0;
    }

    @Override
    public int getOpacity() {
        // Translucent because the background covers only the centre quarter of the area and the
        // rest is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bgBitmap, bgSrcRect, bgDstRect, mPaint);
        // save and restore keep the rotation to the outer bitmap, so later drawing on the shared
        // canvas is not rotated.
        canvas.save();
        canvas.rotate(angle, centerX, centerY);
        canvas.drawBitmap(outerBitmap, outerSrcRect, outerDstRect, mPaint);
        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateRects(bounds.width(), bounds.height());
    }

    @Override
    public void setAlpha(int alpha) {
        // Both bitmaps are drawn with mPaint, so alpha and colour filter apply to the whole
        // indicator.
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    /**
     * 当尺寸改变的时候,更新所有Image的尺寸
     *
     * @param width 宽
     * @param height 高
     */
    private void updateRects(int width, int height) {
        // Example: bounds 200 by 100 give w 100, h 50, background rect (50, 25, 150, 75), outer
        // rect (0, 0, 200, 100) and rotation pivot (100, 50); positions are measured from (0, 0).
        int w = width / 2;
        int h = height / 2;
        final int centerW = width / 4;
        final int centerH = height / 4;
        bgDstRect.set(centerW, centerH, centerW + w, centerH + h);
        outerDstRect.set(0, 0, width, height);
        centerX = w;
        centerY = h;
    }
}
