/*
 * Holds a snapshot of grid ad styling values read from a style resource. The static from method
 * resolves each attribute of the AdItemViewGridImpl styleable against the given style through the
 * shared AdContextHolder context. It copies the results into public fields, so callers read plain
 * ints and one boolean instead of holding a TypedArray. Dimensions become whole pixels and colors
 * are packed ARGB ints, and any attribute the style leaves out takes the fallback given in from.
 */
package cn.callalin.android.sdk.advert.ad.grid;

import android.content.res.TypedArray;

import androidx.annotation.StyleRes;

import cn.callalin.android.advert_sdk.R;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.sdk.priv.data.AdContextHolder;

public class GridAdItemAttrs {
    /**
     * Image width and height in pixels, which are 0 when the style omits them.
     */
    public int gridAd_item_image_width;
    public int gridAd_item_image_height;
    public int gridAd_item_image_image_corner_radius;
    public int gridAd_item_text_size;
    /**
     * Packed ARGB color, and its 0 fallback is fully transparent; the other color fields share
     * this fallback.
     */
    public int gridAd_item_text_color;
    public int gridAd_tip_text_radius;
    /**
     * Defaults to true, so item text shows unless the style sets this attribute to false.
     */
    public boolean gridAd_item_text_visible;
    public int gridAd_tip_red_dot_color;
    public int gridAd_tip_red_dot_size;
    public int gridAd_tip_text_size;
    public int gridAd_tip_text_color;
    public int gridAd_tip_background_color;
    /**
     * Like every dimension field here, the tip and grid paddings are pixels truncated from the
     * style's values and are 0 when omitted.
     */
    public int gridAd_tip_padding_left;
    public int gridAd_tip_padding_right;
    public int gridAd_tip_padding_top;
    public int gridAd_tip_padding_bottom;
    public int gridAd_padding_left;
    public int gridAd_padding_right;
    public int gridAd_padding_top;
    public int gridAd_padding_bottom;
    /**
     * Falls back to DimenUtils.dip2px(10f) rather than 0 when the style omits it.
     */
    public int gridAd_vertical_space;
    /**
     * Read as a plain integer with getInt, so a style value of 3 stays 3 and an omitted value
     * gives 4.
     */
    public int gridAd_row_items_count;
    public int gridAd_item_image_text_margin;
    public int gridAd_item_click_background_color;
    public int gridAd_item_label_text_top_bottom_padding;
    public int gridAd_item_label_text_left_right_padding;
    public int gridAd_item_label_margin_left;
    public int gridAd_item_label_margin_top;
    /**
     * Filled from the label text size attribute through getDimension, so it holds that attribute
     * converted to pixels and truncated.
     */
    public int itemLabelTextSizeSp;
    public int gridAd_item_label_text_color;
    public int gridAd_item_label_background_color;
    public int gridAd_item_label_border_color;
    public int gridAd_item_label_border_width;
    public int gridAd_item_label_background_color_corner_radius;

    /**
     * AdContextHolder.context must be set before this call because it is dereferenced first, and
     * attr must be a style resource because obtainStyledAttributes(int, int[]) reads values from
     * that style.
     */
    public static GridAdItemAttrs from(@StyleRes int attr) {
        TypedArray typedArray = AdContextHolder.context.obtainStyledAttributes(attr,
                R.styleable.AdItemViewGridImpl);
        GridAdItemAttrs attrs = new GridAdItemAttrs();
        // getDimension returns float pixels after applying display metrics, and the int cast
        // truncates toward zero, so 12.75px becomes 12.
        attrs.gridAd_item_image_width = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_image_width, 0);
        attrs.gridAd_item_image_height = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_image_height, 0);
        attrs.gridAd_item_image_image_corner_radius = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_image_image_corner_radius, 0);
        attrs.gridAd_item_text_size = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_text_size, 0);
        attrs.gridAd_item_text_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_item_text_color, 0);
        attrs.gridAd_tip_text_radius = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_text_radius, 0);
        attrs.gridAd_item_text_visible = typedArray.getBoolean(
                R.styleable.AdItemViewGridImpl_gridAd_item_text_visible, true);
        attrs.gridAd_tip_red_dot_size = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_red_dot_size, 0);
        attrs.gridAd_tip_red_dot_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_tip_red_dot_color, 0);
        attrs.gridAd_tip_text_size = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_text_size, 0);
        attrs.gridAd_tip_text_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_tip_text_color, 0);
        attrs.gridAd_tip_background_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_tip_background_color, 0);
        attrs.gridAd_tip_padding_left = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_padding_left, 0);
        attrs.gridAd_tip_padding_right = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_padding_right, 0);
        attrs.gridAd_tip_padding_top = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_padding_top, 0);
        attrs.gridAd_tip_padding_bottom = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_tip_padding_bottom, 0);
        attrs.gridAd_padding_left = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_padding_left, 0);
        attrs.gridAd_padding_right = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_padding_right, 0);
        attrs.gridAd_padding_top = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_padding_top, 0);
        attrs.gridAd_padding_bottom = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_padding_bottom, 0);
        // This fallback is computed on every call, even when the style supplies the value.
        attrs.gridAd_vertical_space = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_vertical_space, DimenUtils.dip2px(10f));
        attrs.gridAd_row_items_count = typedArray.getInt(
                R.styleable.AdItemViewGridImpl_gridAd_row_items_count, 4);
        attrs.gridAd_item_image_text_margin = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_image_text_margin, 0);
        attrs.gridAd_item_click_background_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_item_click_background_color, 0);
        attrs.gridAd_item_label_text_top_bottom_padding = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_text_top_bottom_padding, 0);
        attrs.gridAd_item_label_text_left_right_padding = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_text_left_right_padding, 0);
        attrs.gridAd_item_label_margin_left = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_margin_left, 0);
        attrs.gridAd_item_label_margin_top = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_margin_top, 0);
        attrs.itemLabelTextSizeSp = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_text_size_in_sp, 0);
        attrs.gridAd_item_label_text_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_text_color, 0);
        attrs.gridAd_item_label_background_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_background_color, 0);
        attrs.gridAd_item_label_border_color = typedArray.getColor(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_border_color, 0);
        attrs.gridAd_item_label_border_width = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_border_width, 0);
        attrs.gridAd_item_label_background_color_corner_radius = (int) typedArray.getDimension(
                R.styleable.AdItemViewGridImpl_gridAd_item_label_background_color_corner_radius, 0);
        // Hands the TypedArray back to its shared pool once every read is done; any read after
        // recycle throws, so all reads must stay above this line.
        typedArray.recycle();
        // Each call builds a fresh instance, so a caller can change fields without affecting the
        // result of other calls.
        return attrs;
    }
}
