/*
 * One serial-bonus item inflated from jifen__sign_in_bonus_item, whose root must be this class for
 * the cast in newInstance to hold. Each getter looks up its child by id anew.
 */
package cn.callalin.android.jifen.lib.signin.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.image.view.CallalinImageView;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * One serial sign-in bonus.
 */
public class BonusItemView extends LinearLayout implements MvpView {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public BonusItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static BonusItemView newInstance(Context context) {
        // With a null parent, the root's layout params from the XML are dropped, so the caller
        // supplies them when it adds the view.
        return (BonusItemView) LayoutInflater.from(context).inflate(R.layout.jifen__sign_in_bonus_item, null);
    }

    public TextView getBonus() {
        return findViewById(R.id.jifen_bonus_label);
    }

    public CallalinImageView getIcon() {
        return findViewById(R.id.jifen_bonus_icon);
    }

    public TextView getText() {
        return findViewById(R.id.jifen_bonus_text);
    }

    public View getReceive() {
        return findViewById(R.id.jifen_bonus_receive);
    }

    @Override
    public View getView() {
        return this;
    }
}
