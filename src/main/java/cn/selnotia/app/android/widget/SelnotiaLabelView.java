/*
 * Draws a corner ribbon label: a diagonal band across the view, filled with a solid colour or a
 * gradient, with text rotated to lie along it. The mode field selects one of the four MODE
 * constants. onDraw paints the band first and then the text, and both steps read the same mode,
 * backgroundSize and current width and height on every frame. Attributes are read once at
 * construction. Each setter changes a field and calls invalidate so the next draw picks it up, and
 * setTextColor and setTextSize also push their value into textPaint, which the text drawing reads.
 */
package cn.selnotia.app.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import cn.selnotia.app.android.R;

import cn.callalin.android.core.utils.DimenUtils;

public class SelnotiaLabelView extends View {

    public static final int MODE_TOP_RIGHT = 0;
    public static final int MODE_BOTTOM_RIGHT = 1;
    public static final int MODE_BOTTOM_LEFT = 2;
    public static final int MODE_TOP_LEFT = 3;

    /**
     * A value outside 0 to 3 matches no case in either draw method, so the band path stays empty
     * and the text is drawn with a baseline of 0.
     */
    public int mode = MODE_TOP_RIGHT;
    public Paint textPaint;
    public Paint fillPaint;
    public Path path;
    public String text;
    public int textColor;
    public int textSize;
    public ColorStateList backgroundColor;
    public ColorStateList gradientStartColor;
    public ColorStateList gradientCenterColor;
    public ColorStateList gradientEndColor;
    /**
     * Pixel shift added to the text baseline. The -3 is kept only in the layout editor; otherwise
     * initAttributes replaces it with the negated DimenUtils.dip2px(1.0F) result.
     */
    public int textOffset = -3;

    // 背景条带的宽度
    public int backgroundSize;

    /**
     * Reused on every draw to receive the text paint's metrics instead of allocating a new object
     * each frame.
     */
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public SelnotiaLabelView(Context context) {
        this(context, null);
    }

    public SelnotiaLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        // The getters below take the current field values as defaults, so text colour and size
        // stay 0 and mode stays MODE_TOP_RIGHT when their attributes are absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelnotiaLabelView);
        CharSequence text = ta.getText(R.styleable.SelnotiaLabelView_selnotia__label_view_text);
        if (text != null) {
            this.text = text.toString();
        }
        textColor = ta.getColor(R.styleable.SelnotiaLabelView_selnotia__label_view_text_color, textColor);
        textSize = ta.getDimensionPixelSize(R.styleable.SelnotiaLabelView_selnotia__label_view_text_size, textSize);
        backgroundColor = ta.getColorStateList(R.styleable.SelnotiaLabelView_selnotia__label_view_background_color);
        gradientStartColor = ta.getColorStateList(R.styleable.SelnotiaLabelView_selnotia__label_view_gradient_start_color);
        gradientEndColor = ta.getColorStateList(R.styleable.SelnotiaLabelView_selnotia__label_view_gradient_end_color);
        gradientCenterColor = ta.getColorStateList(R.styleable.SelnotiaLabelView_selnotia__label_view_gradient_center_color);
        backgroundSize = ta.getDimensionPixelSize(R.styleable.SelnotiaLabelView_selnotia__label_view_background_size, backgroundSize);
        mode = ta.getInt(R.styleable.SelnotiaLabelView_selnotia__label_view_mode, mode);
        ta.recycle();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        if (!isInEditMode()) {
            textOffset = -DimenUtils.dip2px(1.0F);
        }
        path = new Path();
    }

    private void drawLabelText(Canvas canvas) {
        // Null or empty text skips only the text; onDraw has already drawn the band.
        if (text == null || text.length() == 0) {
            return;
        }
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();

        int rotate = (mode == MODE_BOTTOM_RIGHT || mode == MODE_BOTTOM_LEFT) ? -45 : 45;
        Paint textPaint = this.textPaint;
        float textWidth = textPaint.measureText(text, 0, text.length());
        textPaint.getFontMetricsInt(fontMetrics);

        float dx = (canvasWidth - textWidth) / 2;
        float dy = 0;
        // The band width is scaled by sin 45° and rounded to the nearest integer: a backgroundSize
        // of 20 gives floor(14.14 + 0.5) = 14.
        int bgDiagonal = (int) Math.floor(backgroundSize * Math.sin(Math.toRadians(45)) + 0.5);
        switch (mode) {
            case MODE_TOP_RIGHT:
            case MODE_BOTTOM_RIGHT:
                // Worked example with height 100, ascent -30 and bgDiagonal 14: integer division
                // gives (14 - 30) / 2 = -8, so dy = 50 + 8 + textOffset, which is 55 with the
                // editor offset of -3.
                dy = ((canvasHeight / 2) - (bgDiagonal - (-fontMetrics.ascent)) / 2) + textOffset;
                break;
            case MODE_BOTTOM_LEFT:
            case MODE_TOP_LEFT:
                // With the same numbers the left modes give 50 - 8 + 30 + textOffset, which puts
                // the baseline lower than in the right modes.
                dy = ((canvasHeight / 2) + (bgDiagonal - (-fontMetrics.ascent)) / 2) + (-fontMetrics.ascent) + textOffset;
                break;
            default:
                // ignore
        }

        // 以画布中间点旋转
        canvas.save();
        // Rotating about the centre keeps the horizontally centred text (dx) centred on the view.
        // The restore that follows undoes the rotation for any later drawing.
        canvas.rotate(-rotate, canvasWidth / 2, canvasHeight / 2);
        canvas.drawText(text, dx, dy, textPaint);
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The band is drawn first so the text lands on top of it.
        drawBackground(canvas);
        drawLabelText(canvas);
    }

    private void drawBackground(Canvas canvas) {
        float startX = 0;
        float endX = 0;
        float endY = 0;
        int canvasWidth = getWidth();
        int canvasHeight = getHeight();
        // Reset clears the previous frame's shape. With no moveTo, the current point is the
        // origin, which the bottom modes use as their first vertex.
        path.reset();
        switch (mode) {
            case MODE_TOP_RIGHT:
                // startX, endX and endY set the gradient axis used further down; for both top
                // modes it runs from (width, 0) to (0, height).
                startX = canvasWidth;
                endY = canvasHeight;
                // The band's vertices are (0, h), (w, 0), (w - size, 0) and (0, h - size).
                path.moveTo(0, canvasHeight);
                path.lineTo(canvasWidth, 0);
                path.lineTo(canvasWidth - backgroundSize, 0);
                path.lineTo(0, canvasHeight - backgroundSize);
                break;
            case MODE_BOTTOM_RIGHT:
                endX = canvasWidth;
                endY = canvasHeight;
                // Starting from (0, 0), the vertices are (0, 0), (w, h), (w, h - size) and (size,
                // 0); for the bottom modes the gradient axis runs from (0, 0) to (w, h).
                path.lineTo(canvasWidth, canvasHeight);
                path.lineTo(canvasWidth, canvasHeight - backgroundSize);
                path.lineTo(backgroundSize, 0);
                break;
            case MODE_BOTTOM_LEFT:
                endX = canvasWidth;
                endY = canvasHeight;
                // The vertices are (0, 0), (w, h), (w - size, h) and (0, size).
                path.lineTo(canvasWidth, canvasHeight);
                path.lineTo(canvasWidth - backgroundSize, canvasHeight);
                path.lineTo(0, backgroundSize);
                break;
            case MODE_TOP_LEFT:
                startX = canvasWidth;
                endY = canvasHeight;
                // The vertices are (0, h), (w, 0), (w, size) and (size, h).
                path.moveTo(0, canvasHeight);
                path.lineTo(canvasWidth, 0);
                path.lineTo(canvasWidth, backgroundSize);
                path.lineTo(backgroundSize, canvasHeight);
                break;
            default:
                // ignore
        }

        // A gradient needs both the start and end colours, while the centre colour is optional.
        // The null positions array spaces the colours evenly along the axis. The gradient takes
        // precedence over backgroundColor, and only this branch applies the 10-pixel corner
        // rounding.
        if (gradientStartColor != null && gradientEndColor != null) {
            int[] colors;
            if (gradientCenterColor == null) {
                colors = new int[]{resolveColor(gradientStartColor), resolveColor(gradientEndColor)};
            } else {
                colors = new int[]{resolveColor(gradientStartColor), resolveColor(gradientCenterColor), resolveColor(gradientEndColor)};
            }
            Shader shader = new LinearGradient(startX, 0, endX, endY, colors, null, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
            CornerPathEffect effect = new CornerPathEffect(10);
            fillPaint.setPathEffect(effect);
        } else if (backgroundColor != null) {
            fillPaint.setColor(resolveColor(backgroundColor));
        }

        // Closing joins the last vertex back to the first, so the filled band has four sides.
        path.close();
        canvas.drawPath(path, fillPaint);
    }

    private int resolveColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return Color.TRANSPARENT;
        }
        // Picks the colour for the view's current drawable state, falling back to the list's
        // default colour when no state entry matches.
        return colorStateList.getColorForState(getDrawableState(), colorStateList.getDefaultColor());
    }

    @UiThread
    public void setBackground(ColorStateList backgroundColor) {
        // Only backgroundColor changes. If both gradient colours are set, the gradient still wins
        // in drawBackground.
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    @UiThread
    public void setBackgroundSize(int backgroundSize) {
        this.backgroundSize = backgroundSize;
        invalidate();
    }

    @UiThread
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    @UiThread
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @UiThread
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }

    @UiThread
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        invalidate();
    }
}
