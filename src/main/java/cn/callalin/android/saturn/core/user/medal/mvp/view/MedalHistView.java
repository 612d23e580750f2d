package cn.callalin.android.saturn.core.user.medal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The medals the user got over time.
 */
public class MedalHistView extends MedalSectionView {
    public MedalHistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
