/*
 * Hosts SignInFragment under a title bar with a tinted rules icon on the right that opens
 * SignInRulesClickListener's target. The intent extras become the fragment's arguments. The flag
 * set in SignInNotifyReceiver's notification intent logs an event when the screen is opened from
 * that reminder.
 */
package cn.callalin.android.jifen.lib.signin;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.callalin.android.jifen.lib.JifenNavigator;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.ui.framework.activity.BaseTitleActivity;

/**
 * 连续签到
 */
public class SignInActivity extends BaseTitleActivity {
    @Override
    protected String getTitleText() {
        return getString(R.string.jifen__sign_in);
    }

    @Override
    public String getStatName() {
        return "连续签到";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView rules = new ImageView(this);
        // SRC_ATOP tints the icon with the title bar's icon colour so it matches the other title
        // icons.
        rules.setColorFilter(getResources().getColor(R.color.core__title_bar_icon_tint_color), PorterDuff.Mode.SRC_ATOP);
        rules.setImageResource(R.drawable.jifen__ic_sign_in_rules);
        rules.setOnClickListener(new SignInRulesClickListener(this));
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.rightMargin = getResources().getDimensionPixelSize(R.dimen.jifen_title_icon_margin);
        getTitleView().addRightView(rules, lp);
        // With no intent the bundle stays null and the fragment is created without arguments.
        Bundle bundle = null;
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
            // The key must match the extra that SignInNotifyReceiver puts on its content intent.
            if (intent.getBooleanExtra("__extra_is_from_notification_", false)) {
                JifenNavigator.onEvent("点击签到提醒push");
            }
        }
        showFragment(Fragment.instantiate(this, SignInFragment.class.getName(), bundle));
    }
}
