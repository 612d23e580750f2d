/*
 * Binds a TransactionItem to one row: its title, its time as yyyy-MM-dd HH:mm, and its signed
 * money in the color for in or out.
 */
package cn.callalin.android.wallet.presenter;

import android.text.format.DateFormat;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.model.TransactionItem;
import cn.callalin.android.wallet.view.TransferItemView;

import java.util.Locale;

/**
 * One transaction: what it was, when, and the money in (+) or out (-).
 */
public class TransferItemHolder extends BasePresenter<TransferItemView, TransactionItem> {

    public TransferItemHolder(TransferItemView view) {
        super(view);
    }

    @Override
    public void bind(TransactionItem item) {
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.wallet__time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime()));
        TextView money = view.findViewById(R.id.wallet__money);
        // %+.2f always prints a sign: -12.5 becomes -12.50 and 3 becomes +3.00.
        money.setText(String.format(Locale.CHINA, "%+.2f", item.getMoney()));
        // Only amounts below zero get the out color; zero counts as money in.
        money.setTextColor(money.getResources().getColor(item.getMoney() < 0 ? R.color.wallet__money_out : R.color.wallet__money_in));
    }
}
