package cn.callalin.android.framework.video.lib.detail.presenter;

import cn.callalin.android.framework.video.lib.base.BasePresenter;
import cn.callalin.android.framework.video.lib.detail.model.CommentRequest;
import cn.callalin.android.framework.video.lib.detail.view.VideoDetailView;

public class CommentPresenter extends BasePresenter<VideoDetailView> {

    /**
     * The page counts the comment at once; the answer is not waited for.
     */
    public void comment(long videoId, String content) {
        new CommentRequest(videoId, content).send(new NoOpCallback(this));
    }
}
