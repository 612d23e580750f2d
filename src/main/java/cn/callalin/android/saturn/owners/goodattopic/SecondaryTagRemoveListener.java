/*
 * Positive-button handler of the last-tag confirmation dialog for a secondary tag. It applies
 * SecondaryTagDeleteListener's delete steps to that listener's owner, model and row view.
 */
package cn.callalin.android.saturn.owners.goodattopic;

import android.content.DialogInterface;
import android.view.View;

import cn.callalin.android.saturn.owners.model.viewmodel.GoodItemViewModel;

class SecondaryTagRemoveListener implements DialogInterface.OnClickListener {
    final SecondaryTagDeleteListener deleteListener;

    SecondaryTagRemoveListener(SecondaryTagDeleteListener deleteListener){
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SecondaryTagDeleteListener checked that the tag id is non-empty before showing this
        // dialog.
        deleteListener.owner.presenter.deleteSecondaryTag(deleteListener.model.tagId);
        deleteListener.owner.secondaryTagLayout.removeView(deleteListener.itemView);
        if (deleteListener.owner.secondaryTagLayout.getChildCount() == 0) {
            deleteListener.owner.secondaryTagLayout.setVisibility(View.GONE);
            deleteListener.owner.secondaryEmptyView.setVisibility(View.VISIBLE);

        }
        // Only the first model whose tagId matches is removed from secondaryTags.
        for (int i = 0; i < deleteListener.owner.secondaryTags.size(); i++) {
            GoodItemViewModel item = (GoodItemViewModel) deleteListener.owner.secondaryTags.get(i);
            if (item.tagId.equals(deleteListener.model.tagId)) {
                deleteListener.owner.secondaryTags.remove(i);
                break;
            }
        }
    }
}
