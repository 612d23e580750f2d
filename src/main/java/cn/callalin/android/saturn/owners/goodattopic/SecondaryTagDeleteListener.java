/*
 * Click handler for a secondary tag's delete button. Offline it only shows a toast, and with an
 * empty tag id it does nothing. If this is the user's only tag across both lists it asks for
 * confirmation through SecondaryTagRemoveListener; otherwise it deletes at once. Deleting tells
 * the presenter, removes the row view, shows the empty view when no rows remain and drops the
 * matching model from secondaryTags.
 */
package cn.callalin.android.saturn.owners.goodattopic;

import android.app.AlertDialog;
import android.view.View;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.owners.model.viewmodel.GoodItemViewModel;

class SecondaryTagDeleteListener implements View.OnClickListener {

    final GoodAtTopicFragment owner;
    final GoodItemViewModel model;
    final View itemView;

    SecondaryTagDeleteListener(GoodAtTopicFragment owner,GoodItemViewModel model, View itemView){
        this.owner = owner;
        this.model = model;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast("删除失败，请检查网络连接");
            return;
        }
        if (StringUtils.isEmpty(model.tagId)) {
            return;
        }
        // Example: 0 primary and 1 secondary tag sum to 1, so the dialog shows; 1 primary and 2
        // secondary sum to 3, so the tag is deleted directly.
        if (owner.primaryTags.size() + owner.secondaryTags.size() == 1) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(owner.getContext());
            dialog.setMessage("百万车友期待你的帮助\n删除后将无法展示问题.");
            dialog.setPositiveButton("删除", new SecondaryTagRemoveListener(this));
            dialog.setNegativeButton("再考虑下", null);
            dialog.create().show();
        } else {
            owner.presenter.deleteSecondaryTag(model.tagId);
            owner.secondaryTagLayout.removeView(itemView);
            if (owner.secondaryTagLayout.getChildCount() == 0) {
                owner.secondaryTagLayout.setVisibility(View.GONE);
                owner.secondaryEmptyView.setVisibility(View.VISIBLE);

            }
            // Only the first model whose tagId matches is removed.
            for (int i = 0; i < owner.secondaryTags.size(); i++) {
                GoodItemViewModel item = (GoodItemViewModel) owner.secondaryTags.get(i);
                if (item.tagId.equals(model.tagId)) {
                    owner.secondaryTags.remove(i);
                    break;
                }
            }
            // The new last row hides its bottom divider so the list doesn't end with a line.
            if (owner.secondaryTagLayout.getChildCount() > 0) {
                owner.secondaryTagLayout.getChildAt(owner.secondaryTagLayout.getChildCount() - 1).findViewById(R.id.bottom_divider_line).setVisibility(View.GONE);
            }
        }
    }
}
