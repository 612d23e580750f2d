/*
 * Fills one special-bonus card from a SignInData: score label, award icon and consecutive-day
 * text, with label colours and the receive button chosen by status code. A claimable card's button
 * gets a ReceiveBonusClickListener holding this presenter and the data. receiveBonus starts a
 * ReceiveBonusCallback, which reports back through listener.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.view.View;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.SignInListener;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.view.BonusItemView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class BonusItemPresenter extends BasePresenter<BonusItemView, SignInData> {

    /* package */ SignInListener listener;

    public BonusItemPresenter(BonusItemView view, SignInListener listener) {
        super(view);
        this.listener = listener;
    }

    /* package */ final void receiveBonus(int bonusId) {
        // bonusId travels in the callback to SignInApi.receiveBonus; the key is null.
        ApiExecutor.execute(new ReceiveBonusCallback(this, null, bonusId));
    }

    @Override
    public void bind(final SignInData signInData) {
        if (signInData == null) {
            return;
        }

        view.getBonus().setText(StringUtils.getString(R.string.jifen__sign_in_bonus, signInData.getScore()));
        view.getIcon().displayImage(signInData.getAwardIconUrl(), R.color.jifen__grey);
        view.getText().setText(StringUtils.getString(
                R.string.jifen__sign_in_serial_day_count, signInData.getSerialDays()));

        // Only status 3 gets the blue label with white text; every other value falls back to grey
        // with black text.
        view.getBonus().setBackgroundResource(signInData.getStatus() == 3
                ? R.drawable.jifen__bg_sign_in_bonus_label_blue
                : R.drawable.jifen__bg_sign_in_bonus_label_grey);
        view.getBonus().setTextColor(signInData.getStatus() == 3
                ? 0xFFFFFFFF
                : view.getResources().getColor(R.color.jifen__sign_in_black));

        if (signInData.getStatus() == 1) {
            view.getReceive().setVisibility(View.VISIBLE);
            view.getReceive().setOnClickListener(new ReceiveBonusClickListener(this, signInData));
        } else {
            view.getReceive().setVisibility(View.GONE);
            // Clearing the handler as well as hiding the button means a card rebound away from
            // status 1 keeps no claim handler.
            view.getReceive().setOnClickListener(null);
        }
    }
}
