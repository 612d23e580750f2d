package cn.callalin.android.jifen.lib.signin.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The row of serial sign-in bonuses; it holds the bonus items itself.
 */
public class SpecialBonusView extends LinearLayout implements MvpView {

    public SpecialBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getBonusContainer() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
