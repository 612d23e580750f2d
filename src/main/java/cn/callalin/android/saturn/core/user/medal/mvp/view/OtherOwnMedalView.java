/*
 * A medal section with no changes of its own; the distinct type lets OtherOwnMedalPresenter be
 * typed to it.
 */
package cn.callalin.android.saturn.core.user.medal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another user's medals.
 */
public class OtherOwnMedalView extends MedalSectionView {
    public OtherOwnMedalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
