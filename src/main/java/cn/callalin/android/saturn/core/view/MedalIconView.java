/*
 * A small text badge that shows a numeric level centred on a star background; each of the three
 * constructors runs the same styling before any level is set.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import cn.callalin.android.saturn.R;

public class MedalIconView extends TextView {

    public MedalIconView(Context context) {
        super(context);
        init();
    }

    public MedalIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MedalIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setTextSize with one argument takes scaled pixels, so the level text is 6sp.
        setTextSize(6);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#E1550D"));
        setBackgroundResource(R.drawable.saturn__user_level_star);
    }

    public void setLevel(int level) {
        // Any int, including zero or negatives, is shown as its decimal text, e.g. 12 shows "12".
        setText(String.valueOf(level));
    }
}
