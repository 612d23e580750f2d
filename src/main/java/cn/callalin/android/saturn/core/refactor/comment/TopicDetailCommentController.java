package cn.callalin.android.saturn.core.refactor.comment;

import androidx.fragment.app.Fragment;

import java.util.List;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailBaseViewModel;

/**
 * Keeps a page of replies (a reply and the replies to it) in step with replies published and
 * deleted elsewhere: a new one is put in under the reply, a deleted one taken out; when the reply
 * itself is deleted the page closes.
 */
public class TopicDetailCommentController {
    /**
     * The page the controller keeps: its rows.
     */
    public abstract static class CommentPage extends Fragment {
        public abstract List<TopicDetailBaseViewModel> getDataList();

        public abstract void updateDataList(List<TopicDetailBaseViewModel> list);

        public abstract void refreshData();
    }

    final CommentPage fragment;
    final CommentListJsonData commentData;
    /** The tab new replies are shown under, and the tab whose replies the placeholder stands for. */
    Object currentTag;
    Object replyTag;
    /** The row shown while the reply tab has no replies. */
    TopicDetailBaseViewModel placeholderModel;
    private final CommentBroadcastHub hub = new CommentBroadcastHub();

    public TopicDetailCommentController(CommentPage fragment, CommentListJsonData commentData) {
        this.fragment = fragment;
        this.commentData = commentData;
        hub.setPublishCallback(new CommentPublishListener(this));
        hub.setDeleteCallback(new CommentDeleteListener(this));
    }

    public void setTags(Object currentTag, Object replyTag, TopicDetailBaseViewModel placeholderModel) {
        this.currentTag = currentTag;
        this.replyTag = replyTag;
        this.placeholderModel = placeholderModel;
    }

    /**
     * New replies go right after the reply itself (the first row), before the older ones.
     */
    int getInsertIndex() {
        List<TopicDetailBaseViewModel> list = fragment.getDataList();
        int index = list == null ? 0 : Math.min(1, list.size());
        if (placeholderModel != null && list != null && list.contains(placeholderModel)) {
            list.remove(placeholderModel);
        }
        return index;
    }

    /** The reply could not be loaded: the page closes with the reason. */
    public void onLoadFailed(RequestException e) {
        ToastUtils.post(new ShowErrorFinishRunnable(this, e));
    }

    /** The reply changed on the server: the page loads it again. */
    public void onCommentChanged() {
        ToastUtils.post(new FinishActivityRunnable(this));
    }

    public void release() {
        hub.release();
    }
}
