/*
 * One day of the sign-in strip, inflated from jifen__sign_in_day_item, whose root must be this
 * class for the cast in newInstance to hold. The getters find the date, icon, icon container and
 * status image by id on every call.
 */
package cn.callalin.android.jifen.lib.signin.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.image.view.CallalinImageView;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * One day of the sign-in strip.
 */
public class SignDayItemView extends LinearLayout implements MvpView {

    /**
     * Needed for inflation from XML.
     */
    public SignDayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static SignDayItemView newInstance(Context context) {
        // Inflated without a parent, so SerialSignInPresenter adds it with its own weighted layout
        // params.
        return (SignDayItemView) LayoutInflater.from(context).inflate(R.layout.jifen__sign_in_day_item, null);
    }

    public TextView getDate() {
        return findViewById(R.id.jifen_day_date);
    }

    public CallalinImageView getIcon() {
        return findViewById(R.id.jifen_day_icon);
    }

    public View getIconContainer() {
        return findViewById(R.id.jifen_day_icon_container);
    }

    public ImageView getStatus() {
        return findViewById(R.id.jifen_day_status);
    }

    @Override
    public View getView() {
        return this;
    }
}
