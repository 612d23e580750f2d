package cn.callalin.android.saturn.core.user.medal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Every medal there is, the user's own ones marked.
 */
public class MedalMarketView extends MedalSectionView {
    public MedalMarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
