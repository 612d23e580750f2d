/*
 * Section view declared in the sign-in fragment's layout. Its getters find the day row, the rules
 * text and the reminder switch by id on every call, so SerialSignInPresenter always gets the
 * current child views.
 */
package cn.callalin.android.jifen.lib.signin.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.jifen.lib.R;

/**
 * The sign-in days, the rules and the daily reminder switch.
 */
public class SerialSignInView extends LinearLayout {

    public SerialSignInView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getDayContainer() {
        return findViewById(R.id.jifen_sign_in_days);
    }

    public TextView getRules() {
        return findViewById(R.id.jifen_sign_in_rules);
    }

    public CompoundButton getSignInNotification() {
        return findViewById(R.id.jifen_sign_in_notification);
    }
}
