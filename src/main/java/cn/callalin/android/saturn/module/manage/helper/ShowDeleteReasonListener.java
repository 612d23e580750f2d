/*
 * Opens a list of reasons for deleting a topic. The chosen row is handled by
 * DeleteReasonItemListener, which reads this listener's topic holder, page location and activity.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.ui.ListDialog;

import java.util.ArrayList;
import java.util.List;

final class ShowDeleteReasonListener implements ListDialog.ItemClickListener {
    final CommentDialogHelper.TopicHolder topicHolder;
    final PageLocationData pageLocation;
    final Activity activity;

    ShowDeleteReasonListener(Activity activity, CommentDialogHelper.TopicHolder topicHolder, PageLocationData pageLocation) {
        this.activity = activity;
        this.topicHolder = topicHolder;
        this.pageLocation = pageLocation;
    }

    @Override
    public void onItemClicked(int position) {
        // Each reason string from getDeleteReasons becomes a blue row, and the order is kept so
        // that row positions match the reasons.
        List<ListDialog.ItemData> itemList = new ArrayList<>();
        List<String> reasonList = CommentDialogHelper.getDeleteReasons();
        for (String reason : reasonList) {
            itemList.add(new ListDialog.ItemData(reason, R.color.saturn__comment_text_menu_blue));
        }
        ListDialog reasonDialog = new ListDialog(activity, "请选择删除的原因", itemList);
        // The dialog and the listener share the same itemList instance, which lets a tapped
        // position map back to the reason text.
        reasonDialog.setItemClickListener(new DeleteReasonItemListener(this, itemList));
        reasonDialog.show();
    }
}
