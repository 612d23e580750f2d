/*
 * Read-only style values for a text ad: sizes, margins, text limits, visibility and optional icon,
 * tint and background resources. Only getters are exposed.
 */
package cn.callalin.android.sdk.advert.ad.textad;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import cn.callalin.android.advert_sdk.R;
import cn.callalin.android.sdk.advert.ad.common.AdViewProvider;

/**
 * 文字广告的样式类
 */
public class TextAdStyle implements AdViewProvider {

    private int minWidth;
    private int minHeight;
    /**
     * Defaults to 1, while the other int fields start at 0.
     */
    private int style = 1;
    private int textSize;
    private int width;
    private int height;
    private int radius;
    private int maxTextEms;
    private int maxTextLength;
    private int marginTop;
    private int marginLeft;
    /**
     * The close icon defaults to the library's adsdk__text_ad_close drawable.
     */
    private int closeIconRes = R.drawable.adsdk__text_ad_close;
    private boolean visible = true;

    /**
     * The boxed Integer fields below stay null when unset, so callers must null-check their
     * getters before unboxing to int.
     */
    @DrawableRes
    private Integer iconRes; // 图标
    @Deprecated
    private Integer badgeRes;
    @Deprecated
    private Integer badgeColor;
    @ColorInt
    private Integer tintColor;
    private Integer backgroundRes;

    public int getCloseIconRes() {
        return closeIconRes;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    /**
     * Returns null rather than 0 when no icon is set, and unboxing a null result throws
     * NullPointerException.
     */
    public Integer getIconRes() {
        return iconRes;
    }

    @Deprecated
    public Integer getBadgeRes() {
        return badgeRes;
    }

    @Deprecated
    public Integer getBadgeColor() {
        return badgeColor;
    }

    public Integer getTintColor() {
        return tintColor;
    }

    public Integer getBackgroundRes() {
        return backgroundRes;
    }

    public int getStyle() {
        return style;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRadius() {
        return radius;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Both text limits default to 0 and are returned unchanged, so the caller decides how 0 is
     * treated.
     */
    public int getMaxTextEms() {
        return maxTextEms;
    }

    public int getMaxTextLength() {
        return maxTextLength;
    }
}
