/*
 * Handles a tap in the delete-reason list by posting a topic-delete request that carries the
 * chosen reason. Success is handled by TopicDeleteCallback.
 */
package cn.callalin.android.saturn.module.manage.helper;

import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.core.http.NameValuePair;
import cn.callalin.android.saturn.core.ui.ListDialog;

import java.util.ArrayList;
import java.util.List;

class DeleteReasonItemListener implements ListDialog.ItemClickListener {
    final List reasonItems;
    final ShowDeleteReasonListener showListener;

    DeleteReasonItemListener(ShowDeleteReasonListener showListener, List reasonItems) {
        this.showListener = showListener;
        this.reasonItems = reasonItems;
    }

    @Override
    public void onItemClicked(int position) {
        // position indexes the same list the dialog shows, so the text of the tapped row becomes
        // the reason that is sent.
        ListDialog.ItemData item = (ListDialog.ItemData) reasonItems.get(position);
        List<KeyValuePair> pair = new ArrayList<>();
        pair.add(new NameValuePair("id", String.valueOf(showListener.topicHolder.topicData.getTopicId())));
        pair.add(new NameValuePair("reason", item.text));
        // The page-location pair goes after the id and the reason, and requestWithLoading receives
        // all three pairs.
        pair.add(showListener.pageLocation.toNameValuePare());
        CommentDialogHelper.requestWithLoading(showListener.activity, "删除话题", CommentDialogHelper.managerApi, "/api/open/manage/topic/delete.htm", pair, new TopicDeleteCallback(this));
    }
}
