/*
 * Runs one server-defined manage action for a comment. On a tap it either submits at once or, when
 * the item asks for confirmation, first shows an alert whose OK button calls submit through
 * ConfirmClickListener.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;
import android.app.AlertDialog;

import cn.callalin.android.core.http.NameValuePair;
import cn.callalin.android.saturn.core.refactor.manager.model.DynamicManageItemData;
import cn.callalin.android.saturn.core.ui.ListDialog;

import java.util.ArrayList;
import java.util.List;

final class DynamicItemClickListener implements ListDialog.ItemClickListener {
    final DynamicManageItemData itemData;
    final long topicId;
    final long commentId;
    final Activity activity;

    DynamicItemClickListener(DynamicManageItemData itemData, Activity activity, long topicId, long commentId) {
        this.itemData = itemData;
        this.activity = activity;
        this.topicId = topicId;
        this.commentId = commentId;
    }

    /**
     * Posts topicId and commentId as strings to the item's own action path, using the item's label
     * as the title. The callback passed is null, so this class reacts to neither success nor
     * failure.
     */
    final void submit() {
        List<NameValuePair> pair = new ArrayList<>();
        pair.add(new NameValuePair("topicId", String.valueOf(topicId)));
        pair.add(new NameValuePair("commentId", String.valueOf(commentId)));
        CommentDialogHelper.requestWithLoading(activity, itemData.getLabel(), CommentDialogHelper.managerApi,
                itemData.getAction(), pair, null);
    }

    @Override
    public void onItemClicked(int position) {
        // position is not read, because the action comes entirely from itemData.
        if (itemData.isConfirm()) { // 需要确认
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定[" + itemData.getLabel() + "]吗？")
                    .setNegativeButton("取消", null).setPositiveButton("确定", new ConfirmClickListener(this)).show();
        } else {
            submit();
        }
    }
}
