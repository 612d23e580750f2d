package cn.callalin.android.image.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * An image view that shows a network image, with a drawable while it loads and when it fails.
 */
public class CallalinImageView extends AppCompatImageView {

    public CallalinImageView(Context context) {
        super(context);
    }

    public CallalinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty url shows defaultImage alone; 0 shows nothing.
     */
    public void displayImage(String url, int defaultImage) {
        if (url == null || url.isEmpty()) {
            Glide.with(this).clear(this);
            setImageResource(defaultImage);
            return;
        }
        RequestBuilder<?> request = Glide.with(this).load(url);
        if (defaultImage != 0) {
            request = request.placeholder(defaultImage).error(defaultImage);
        }
        if (isCircle()) {
            request = request.circleCrop();
        }
        request.into(this);
    }

    protected boolean isCircle() {
        return false;
    }
}
