/*
 * Binds a WalletInfo to the header: the balance with two decimals, and one action button. The
 * button's label and what a click does both depend on whether a password is set and whether the
 * account is frozen.
 */
package cn.callalin.android.wallet.presenter;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.activity.CreateAccountActivity;
import cn.callalin.android.wallet.activity.WithdrawActivity;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.view.HomeHeaderView;

import java.util.Locale;

/**
 * The balance, and the way to withdraw it; a wallet with no transaction password is opened first.
 */
public class HomeHeaderHolder extends BasePresenter<HomeHeaderView, WalletInfo> {

    public HomeHeaderHolder(HomeHeaderView view) {
        super(view);
    }

    @Override
    public void bind(final WalletInfo walletInfo) {
        ((TextView) view.findViewById(R.id.wallet__balance)).setText(String.format(Locale.CHINA, "%.2f", walletInfo.getAccount()));
        TextView action = view.findViewById(R.id.wallet__withdraw);
        // Label and click branch both test hasPassword, so "开通钱包" always leads to
        // CreateAccountActivity.
        action.setText(walletInfo.getHasPassword() ? "提现" : "开通钱包");
        // The listener keeps the bound walletInfo and reads it at click time, so later changes to
        // that same object are seen.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: with no password, account creation opens even if the account is
                // frozen; with a password, frozen gives a toast, and otherwise withdrawal opens.
                if (!walletInfo.getHasPassword()) {
                    CreateAccountActivity.start(v.getContext());
                } else if (walletInfo.getAccountFrozen()) {
                    ToastUtils.showToast("账户已冻结，请找回交易密码后再试");
                } else {
                    WithdrawActivity.start(v.getContext());
                }
            }
        });
    }
}
