/*
 * Drives the serial sign-in section: it mirrors the reminder switch into JifenSettings and the
 * alarm, copies the rules and entry links onto the fragment, and rebuilds one SignDayItemView per
 * day. bindSignInInfo must be called before bind, because bind reads the stored signInInfo for the
 * serial day count and hands it to every day presenter; without it that text is skipped and the
 * presenters get null.
 */
package cn.callalin.android.jifen.lib.signin;

import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.JifenSettings;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.model.MySignInInfoViewModel;
import cn.callalin.android.jifen.lib.signin.mvp.model.SerialSignInViewModel;
import cn.callalin.android.jifen.lib.signin.mvp.view.SerialSignInView;
import cn.callalin.android.jifen.lib.signin.mvp.view.SignDayItemView;
import cn.callalin.android.jifen.lib.signin.presenter.SignDayPresenter;

/**
 * The sign-in days, the rules and the reminder switch, which sets or cancels the 08:30 alarm.
 */
class SerialSignInPresenter implements CompoundButton.OnCheckedChangeListener {
    final SerialSignInView view;
    final SignInFragment fragment;
    MySignInInfoViewModel signInInfo;

    SerialSignInPresenter(SerialSignInView view, SignInFragment fragment) {
        this.view = view;
        this.fragment = fragment;
        // The switch is set before the listener is attached, so restoring the saved state does not
        // fire onCheckedChanged and rewrite the setting.
        boolean enabled = JifenSettings.isSignInNotifyEnabled();
        view.getSignInNotification().setChecked(enabled);
        view.getSignInNotification().setOnCheckedChangeListener(this);
        if (enabled) {
            SignInNotifyReceiver.setAlarm(view.getContext(), false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JifenSettings.setSignInNotifyEnabled(isChecked);
        // setAlarm gets false while the switch is on and true once it is turned off. This is the
        // same false the constructor passes when the reminder is already enabled.
        SignInNotifyReceiver.setAlarm(view.getContext(), !isChecked);
    }

    void bindSignInInfo(MySignInInfoViewModel viewModel) {
        this.signInInfo = viewModel;
    }

    void bind(SerialSignInViewModel viewModel) {
        if (viewModel.rules != null) {
            fragment.coinShopEntry = viewModel.rules.getCoinShopEntry();
            fragment.earnCoinEntry = viewModel.rules.getEarnCoinEntry();
            view.getRules().setText(viewModel.rules.getContent());
        }
        if (signInInfo != null && signInInfo.signInData != null) {
            fragment.serialDaysView.setText(StringUtils.getString(R.string.jifen__sign_in_serial_day_count,
                    signInInfo.signInData.getSerialDays()));
        }
        LinearLayout container = view.getDayContainer();
        // The container is cleared first so that a reload replaces the day items instead of adding
        // a second row.
        container.removeAllViews();
        for (SignInData day : viewModel.days) {
            SignDayItemView itemView = SignDayItemView.newInstance(view.getContext());
            SignDayPresenter presenter = new SignDayPresenter(itemView, fragment, false);
            presenter.setSignInInfo(signInInfo);
            presenter.bind(day);
            // Width 0 with weight 1 gives every day an equal share of the row; with seven days,
            // each gets one seventh.
            container.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
