/*
 * Binds a reward report card for either of two model types: an ask reward report whose items come
 * from the reward pool, or a JX report that also carries a tips banner. Each item becomes an
 * inflated row handed to a flipper view. RewardFlipAttachListener starts and stops that flipper as
 * it attaches and detaches. The rows are rebuilt only when a different model object is bound, and
 * tips are rebound on every call.
 */
package cn.callalin.android.saturn.tagdetail.report.listener;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.owners.model.JXTipsData;
import cn.callalin.android.saturn.owners.model.viewmodel.JXRewardReportViewModel;
import cn.callalin.android.saturn.owners.tagdetail.model.OwnerAskRewardPoolModel;
import cn.callalin.android.saturn.owners.tagdetail.mvp.view.OwnerRewardReportView;
import cn.callalin.android.saturn.owners.tagdetail.mvp.viewmodel.AskRewardReportViewModel;
import cn.callalin.android.ui.framework.mvp.BaseModel;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RewardReportPresenter extends BasePresenter<OwnerRewardReportView, BaseModel> {

    /**
     * Holds the last model whose items were turned into rows; it is compared by reference so the
     * rows are not rebuilt for the same object.
     */
    private BaseModel boundModel;

    /**
     * The single attach listener registered on the flipper, created on the first non-empty bind.
     */
    private RewardFlipAttachListener attachListener;

    public RewardReportPresenter(OwnerRewardReportView view) {
        super(view);
    }

    @Override
    public void bind(BaseModel model) {
        // Any other model type leaves both values null, which hides the report and the tips.
        List<OwnerAskRewardPoolModel.RewardUserInfo> itemList = null;
        JXTipsData tipsData = null;

        if (model instanceof AskRewardReportViewModel) {
            itemList = ((AskRewardReportViewModel) model).model.itemList;
            view.reportImage.setBackgroundResource(R.drawable.saturn__owner_ask_reward_report);
            view.divider.setVisibility(View.GONE);
        } else if (model instanceof JXRewardReportViewModel) {
            JXRewardReportViewModel jxRewardReportViewModel = (JXRewardReportViewModel) model;
            itemList = jxRewardReportViewModel.askReportList;
            tipsData = jxRewardReportViewModel.tipsData;
            view.reportImage.setBackgroundResource(R.drawable.saturn__owner_ask_report);
            view.divider.setVisibility(View.VISIBLE);
        }

        // An empty list hides the report but leaves boundModel unchanged, so binding the earlier
        // model again afterwards does not rebuild its rows.
        if (CollectionUtils.isEmpty(itemList)) {
            view.reportLayout.setVisibility(View.GONE);
        } else {
            view.reportLayout.setVisibility(View.VISIBLE);
            if (attachListener == null) {
                attachListener = new RewardFlipAttachListener(this);
                view.flipperView.addOnAttachStateChangeListener(attachListener);
            }
            // The check is by reference: binding the same object keeps the current rows, while an
            // equal but new object rebuilds them.
            if (boundModel != model) {
                addRewardViews(itemList);
            }
            boundModel = model;
        }

        bindTips(tipsData);
    }

    private void bindTips(JXTipsData tipsData) {
        if (tipsData != null && !tipsData.isHide()) {
            view.tipsLayout.setVisibility(View.VISIBLE);
            view.tipsUserName.setText(tipsData.getUserName());
            // A count above 1 uses the formatted string with the number filled in, and 0 or 1 use
            // the fixed single text. Example: a count of 3 shows the count string filled with 3.
            if (tipsData.getInviteCount() > 1) {
                view.inviteCount.setText(view.getResources().getString(
                        R.string.saturn__home_jx_invite_count_tips, tipsData.getInviteCount()));
            } else {
                view.inviteCount.setText(view.getResources().getString(
                        R.string.saturn__home_jx_invite_count_tip));
            }
            // A new listener is set on each bind, so a click acts on the tipsData from the latest
            // bind.
            view.tipsLayout.setOnClickListener(new RewardTipsClickListener(this, tipsData));
        } else {
            view.tipsLayout.setVisibility(View.GONE);
        }
    }

    private void addRewardViews(List<OwnerAskRewardPoolModel.RewardUserInfo> itemList) {
        List<View> views = new ArrayList<>();
        for (OwnerAskRewardPoolModel.RewardUserInfo data : itemList) {
            // Each row is inflated without a parent; the flipper receives all rows together in
            // setViews below.
            View view = View.inflate(this.view.getContext(), R.layout.saturn__owner_tag_detail_ask_reweard_child, null);
            // Each row gets its own listener bound to its item.
            view.setOnClickListener(new RewardItemClickListener(this, data));
            TextView text1 = (TextView) view.findViewById(R.id.tv_user_name);
            TextView text2 = (TextView) view.findViewById(R.id.tv_content);
            TextView text3 = (TextView) view.findViewById(R.id.tv_reward_value);
            text1.setText(data.userName);
            text2.setText(data.content);
            text3.setText(data.income);
            views.add(view);
        }
        this.view.flipperView.setViews(views);
    }
}
