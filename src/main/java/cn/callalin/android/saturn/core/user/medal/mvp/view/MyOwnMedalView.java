package cn.callalin.android.saturn.core.user.medal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The signed-in user's medals, with the sort button.
 */
public class MyOwnMedalView extends MedalSectionView {
    public MyOwnMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
