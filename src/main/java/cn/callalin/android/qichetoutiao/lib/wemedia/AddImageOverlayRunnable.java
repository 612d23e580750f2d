/*
 * Finishes the page header once its image is processed. It sets the header background to the
 * processed bitmap, or to the image kept on outer.runnable when the processed bitmap is null or
 * recycled. It then lays a semi-transparent black strip over the header.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.callalin.android.qichetoutiao.lib.R;

class AddImageOverlayRunnable implements Runnable {
    final HeaderImageProcessTask outer;
    final Bitmap image;

    AddImageOverlayRunnable(HeaderImageProcessTask outer, Bitmap image) {
        this.outer = outer;
        this.image = image;
    }

    @Override
    public void run() {
        // Nothing is done once the activity is gone or finishing, nor when the root frame layout
        // is missing.
        if (outer.runnable.owner.activity == null ||
                outer.runnable.owner.activity.isFinishing())
            return;
        FrameLayout parentView =
                (FrameLayout) outer.runnable.owner.activity.findViewById(R.id.root_frame_layout);
        if (parentView == null) return;
        if (image != null && !image.isRecycled()) {
            outer.runnable.owner.activity.headerBackgroundImage.setImageBitmap(
                    image);
        } else {
            outer.runnable.owner.activity.headerBackgroundImage.setImageBitmap(
                    outer.runnable.loadedImage);
        }

        // The strip is 200dp high and full width, and is colored black with alpha 0x80, about half
        // opaque.
        int overlayHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 200,
                Resources.getSystem().getDisplayMetrics());
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, overlayHeight);
        ImageView view = new ImageView(outer.runnable.owner.activity);
        view.setBackgroundColor(0x80000000);
        view.setLayoutParams(params);
        // Index 1 puts the strip above the first child, which FrameLayout draws first, and below
        // any later children.
        parentView.addView(view, 1);
    }
}
