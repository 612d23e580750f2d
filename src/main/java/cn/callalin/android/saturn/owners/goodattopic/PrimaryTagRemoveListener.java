/*
 * Positive-button handler of the last-tag confirmation dialog for a primary tag. It repeats
 * PrimaryTagDeleteListener's delete steps using that listener's owner, model and row view.
 */
package cn.callalin.android.saturn.owners.goodattopic;

import android.content.DialogInterface;
import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.owners.model.viewmodel.GoodItemViewModel;

class PrimaryTagRemoveListener implements DialogInterface.OnClickListener {
    final PrimaryTagDeleteListener deleteListener;

    PrimaryTagRemoveListener(PrimaryTagDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tag id is checked again, though PrimaryTagDeleteListener shows this dialog only
        // after the same check has passed.
        if (StringUtils.isEmpty(deleteListener.model.tagId)) {
            return;
        }
        deleteListener.owner.presenter.deletePrimaryTag(deleteListener.model.tagId);
        deleteListener.owner.primaryTagLayout.removeView(deleteListener.itemView);
        if (deleteListener.owner.primaryTagLayout.getChildCount() == 0) {
            deleteListener.owner.primaryTagLayout.setVisibility(View.GONE);
            deleteListener.owner.primaryEmptyView.setVisibility(View.VISIBLE);
        }

        // Only the first model whose tagId matches is removed from primaryTags.
        for (int i = 0; i < deleteListener.owner.primaryTags.size(); i++) {
            GoodItemViewModel item = (GoodItemViewModel) deleteListener.owner.primaryTags.get(i);
            if (item.tagId.equals(deleteListener.model.tagId)) {
                deleteListener.owner.primaryTags.remove(i);

                break;
            }
        }
    }
}
