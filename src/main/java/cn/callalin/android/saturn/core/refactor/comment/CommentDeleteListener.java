/*
 * Updates the comment detail list held by a TopicDetailCommentController after a comment is
 * deleted. Deleting the comment the page itself shows closes the activity. Deleting any other
 * comment removes its rows, and when no other comment under the controller's reply tag remains,
 * the placeholder row is removed as well. The edited list is then pushed back to the fragment.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseCommentViewModel;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;

import java.util.Iterator;
import java.util.List;

class CommentDeleteListener implements CommentBroadcastHub.CommentDeleteCallback {
    final TopicDetailCommentController controller;

    CommentDeleteListener(TopicDetailCommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onDeleteSuccess(long commentId, CommentListJsonData deletedComment, long tagId) {
        // Deletion events can arrive after the fragment has left its activity; they are ignored
        // then.
        if (controller.fragment == null || !controller.fragment.isAdded()) {
            return;
        }
        // Zero or negative ids are treated as no deletion.
        if (commentId <= 0) {
            return;
        }
        List<TopicDetailBaseViewModel> datas = controller.fragment.getDataList();
        if (datas == null) {
            return;
        }
        if (controller.commentData != null && controller.commentData.getCommentId() == commentId) {
            // 如果是当前评论，直接退出
            controller.fragment.getActivity().finish();
        } else {
            // 其它的评论
            boolean flag = false;   // 评论里是否有当前tag的其它评论
            // An explicit iterator is needed because removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<TopicDetailBaseViewModel> iterator = datas.iterator();
            while (iterator.hasNext()) {
                TopicDetailBaseViewModel entry = iterator.next();
                if (entry instanceof TopicDetailBaseCommentViewModel) {
                    TopicDetailBaseCommentViewModel model = (TopicDetailBaseCommentViewModel) entry;
                    // Every row with the deleted id is removed, not only the first one.
                    if (model.getCommentListJsonData().getCommentId() == commentId) {
                        iterator.remove();  // 先删除当前回复
                    } else if (model.tag == controller.replyTag) {
                        flag = true;    // 有当前标签页的评论
                    }
                }
            }
            // Example: the list is [placeholder, A(tag=replyTag), B]. Deleting A leaves flag
            // false, so the placeholder goes too, leaving [B].
            if (controller.placeholderModel != null && flag == false) {
                if (CollectionUtils.isNotEmpty(datas)) {
                    datas.remove(controller.placeholderModel);  // 删除占位
                }
            }
            controller.fragment.updateDataList(datas);
        }
    }
}
