/*
 * Rebuilds all its children on each call to set. It adds one center-cropped ImageView per shown
 * URL, shares the row width equally by weight, and starts loading each image through ImageLoader.
 */
package cn.callalin.android.qichetoutiao.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import java.util.List;

/**
 * Up to three images side by side; display type 1 shows only the first, large.
 */
public class MultiImageView extends LinearLayout {

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void set(int displayType, List<String> urls) {
        removeAllViews();
        // Display type 1 shows one image even when several URLs are given; other types show up to
        // three, so two URLs give two images.
        int count = displayType == 1 ? 1 : Math.min(3, urls.size());
        int gap = DimenUtils.dip2px(3);
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A width of 0 with weight 1 splits the row evenly. A single image is 180dp high;
            // several are 75dp high.
            LayoutParams params = new LayoutParams(0, DimenUtils.dip2px(count == 1 ? 180 : 75), 1);
            // Only the gaps between images get the 3dp left margin, so the first image sits flush
            // with the edge.
            params.leftMargin = i == 0 ? 0 : gap;
            addView(image, params);
            ImageLoader.displayImage(urls.get(i), image);
        }
    }
}
