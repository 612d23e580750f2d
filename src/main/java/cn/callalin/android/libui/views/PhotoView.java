package cn.callalin.android.libui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A picture that can be pinched to zoom and dragged.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
