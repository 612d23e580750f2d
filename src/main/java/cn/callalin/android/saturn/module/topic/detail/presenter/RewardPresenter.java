/*
 * Shows a topic's reward list. bind either hides the reward view and each direct child when the
 * list is empty, or shows them and installs a new RewardListAdapter over the list. The adapter
 * inflates one row per position, fills the title from the item's HTML description and wires a
 * RewardLinkClickListener. It formats the amount next to a money or coin icon that the constructor
 * loads once.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.api.data.detail.TopicRewardItemData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailRewardViewModel;
import cn.callalin.android.saturn.core.refactor.detail.view.TopicDetailRewardView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import java.util.List;
import java.util.Locale;

public class RewardPresenter extends BasePresenter<TopicDetailRewardView, TopicDetailRewardViewModel> {


    /**
     * Loaded once here and shared by every row the adapter creates.
     */
    private Drawable coinIcon;
    private Drawable moneyIcon;

    public RewardPresenter(TopicDetailRewardView view) {
        super(view);
        coinIcon = view.getResources().getDrawable(R.drawable.saturn__income_coin);
        moneyIcon = view.getResources().getDrawable(R.drawable.saturn__income_money);
    }

    @Override
    public void bind(TopicDetailRewardViewModel viewModel) {
        // Children are hidden one by one here and shown one by one below, so a later bind with
        // data makes them visible again.
        if (CollectionUtils.isEmpty(viewModel.dataList)) {
            view.setVisibility(View.GONE);
            // 隐藏所有控件
            for (int i = 0; i < view.getChildCount(); i++) {
                view.getChildAt(i).setVisibility(View.GONE);
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        for (int i = 0; i < view.getChildCount(); i++) {
            view.getChildAt(i).setVisibility(View.VISIBLE);
        }
        // 设置奖励列表
        view.rewardListView.setAdapter(new RewardListAdapter(viewModel.dataList));
    }

    class RewardListAdapter extends BaseAdapter {

        /**
         * The same list the view model holds, since the constructor only stores the reference.
         */
        List<TopicRewardItemData> dataList;

        RewardListAdapter(List<TopicRewardItemData> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int i) {
            return dataList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, so ids follow list order.
            return i;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final TopicRewardItemData rewardItem = dataList.get(i);
            // convertView is not used, so a new row is inflated on every call; the lint
            // suppression above covers this.
            View v = LayoutInflater.from(view.getContext()).inflate(R.layout.saturn__topic_detail_reward_item, viewGroup, false);
            TextView rewardTitle = (TextView) v.findViewById(R.id.topic_detail_reward_title_tv);
            TextView rewardAmount = (TextView) v.findViewById(R.id.topic_detail_reward_amount_tv);
            rewardTitle.setText(Html.fromHtml(rewardItem.getRewardDescription()));
            // 设置跳转
            v.setOnClickListener(new RewardLinkClickListener(this, rewardItem));

            double allowance = rewardItem.getAllowance(); // 补贴

            // Type 1 shows the money icon and two decimals; any other type shows the coin icon
            // with no decimals. For an amount of 12, type 1 gives "+12.00" and any other type
            // gives "+12".
            if (rewardItem.getRewardType() == 1) {
                rewardAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, moneyIcon, null);
                // An allowance of zero or less shows only the amount. A positive allowance adds a
                // prefix, so allowance 1.5 with amount 10 gives "提额+1.50,  +10.00".
                if (allowance <= 0) {
                    rewardAmount.setText(String.format(Locale.getDefault(), "+%.2f", rewardItem.getAmount()));
                } else {
                    rewardAmount.setText(String.format(Locale.getDefault(), "提额+%1.2f,  +%2.2f", allowance, rewardItem.getAmount()));
                }
            } else {
                rewardAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, coinIcon, null);
                // The coin branch keeps two decimals for the allowance but none for the amount:
                // allowance 1.5 with amount 10 gives "提额+1.50,  +10".
                if (allowance <= 0) {
                    rewardAmount.setText(String.format(Locale.getDefault(), "+%.0f", rewardItem.getAmount()));
                } else {
                    rewardAmount.setText(String.format(Locale.getDefault(), "提额+%1.2f,  +%.0f", allowance, rewardItem.getAmount()));
                }
            }
            return v;
        }

    }
}
