/*
 * Inserts a newly published comment into the controller's detail list when it belongs to the topic
 * on screen. It builds the row with CommentViewModelFactory, stamps it with the controller's
 * current tag, places it at getInsertIndex() and pushes the list back to the fragment. Publish
 * failures are ignored.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;

import java.util.ArrayList;
import java.util.List;

class CommentPublishListener implements CommentBroadcastHub.CommentPublishCallback {
    final TopicDetailCommentController controller;

    CommentPublishListener(TopicDetailCommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onPublishSuccess(CommentListJsonData jsonData) {
        if (controller.fragment == null || !controller.fragment.isAdded()) {
            return;
        }
        if (jsonData == null) {
            return;
        }
        // controller.commentData must be set before publishing events arrive. Comments posted to
        // other topics are dropped.
        if (jsonData.getTopicId() != controller.commentData.getTopicId()) {
            return;
        }
        List<TopicDetailBaseViewModel> datas = controller.fragment.getDataList();
        if (datas == null) {
            // A missing list is replaced by an empty one. getInsertIndex() must then be 0, since
            // add throws for an index past the list size.
            datas = new ArrayList<TopicDetailBaseViewModel>();
        }
        TopicDetailBaseViewModel model =
                cn.callalin.android.saturn.module.topic.model.CommentViewModelFactory.create(jsonData, null, 0L, 0L);
        model.tag = controller.currentTag;
        datas.add(controller.getInsertIndex(), model);
        controller.fragment.updateDataList(datas);
    }

    /**
     * Failure needs no list change, so this is a no-op.
     */
    @Override
    public void onFail() {
    }
}
