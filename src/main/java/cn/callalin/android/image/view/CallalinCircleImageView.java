package cn.callalin.android.image.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CallalinImageView that crops its network image to a circle.
 */
public class CallalinCircleImageView extends CallalinImageView {

    public CallalinCircleImageView(Context context) {
        super(context);
    }

    public CallalinCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isCircle() {
        return true;
    }
}
