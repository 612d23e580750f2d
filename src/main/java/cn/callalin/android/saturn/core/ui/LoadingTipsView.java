/*
 * Keeps a centred, vertical stack of an optional image over grey text hidden until showTips fills
 * in the text, shows or hides the image and makes the whole view visible; hide() takes it away
 * again, and the retry listener is set on the view itself, so a tap anywhere on it triggers it.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list's message when it has no rows or could not load them; a tap retries.
 */
public class LoadingTipsView extends LinearLayout {
    private final ImageView image;
    private final TextView text;

    public LoadingTipsView(Context context) {
        this(context, null);
    }

    public LoadingTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        addView(image);
        text = new TextView(context);
        text.setTextColor(0xFF999999);
        text.setGravity(Gravity.CENTER);
        addView(text);
        setVisibility(GONE);
    }

    public void showTips(String message) {
        showTips(message, 0);
    }

    public void showTips(String message, int imageRes) {
        text.setText(message);
        // A resource id of 0 means no image: the image is hidden and its previous picture is left
        // as it was.
        image.setVisibility(imageRes == 0 ? GONE : VISIBLE);
        if (imageRes != 0) {
            image.setImageResource(imageRes);
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setOnClickRetryListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
