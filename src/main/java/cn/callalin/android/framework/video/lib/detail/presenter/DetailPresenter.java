/*
 * Presenter for the video detail screen. It sends item-list, delete, privacy and video-state
 * requests, each with a callback that reports back to the view. A failed item-list load is retried
 * 1500 ms later through the handler, and detach stops those retries.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

import android.os.Handler;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.framework.video.lib.base.BasePresenter;
import cn.callalin.android.framework.video.lib.common.ItemListRequest;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;
import cn.callalin.android.framework.video.lib.detail.model.DeleteRequest;
import cn.callalin.android.framework.video.lib.detail.model.SetPrivacyRequest;
import cn.callalin.android.framework.video.lib.detail.model.VideoStateRequest;
import cn.callalin.android.framework.video.lib.detail.view.VideoDetailView;

public class DetailPresenter extends BasePresenter<VideoDetailView> {

    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the presenter.
     */
    private Handler handler = new Handler();

    final void scheduleRetry(String videoId) {
        // After detach the handler is null, so failures that arrive later schedule nothing.
        if (handler != null) {
            handler.postDelayed(new RetryTask(this, videoId), 1500);
        }
    }

    public void loadItems(String videoId) {
        ItemListRequest request = new ItemListRequest(videoId);
        request.send(new ItemListCallback(this, videoId));
    }

    public void deleteVideo(long videoId) {
        // Without a logged-in account, the failure is reported at once and no request is sent.
        if (!AccountManager.getInstance().isLogin()) {
            getView().onDeleteFailed(videoId);
            return;
        }

        DeleteRequest request = new DeleteRequest(AccountManager.getInstance().getCurrentUser().getAuthToken(),
                videoId);
        request.send(new DeleteCallback(this, videoId));
    }

    @Override
    public void detach() {
        super.detach();
        // Removes every pending retry before dropping the handler, so none runs against a detached
        // view.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    public void setPrivacy(long videoId, int status) {
        // Without a logged-in account, the privacy failure is reported at once with the requested
        // status.
        if (!AccountManager.getInstance().isLogin()) {
            getView().onPrivacyChangeFailed(videoId, status);
            return;
        }

        SetPrivacyRequest request = new SetPrivacyRequest(AccountManager.getInstance().getCurrentUser().getAuthToken(),
                videoId,
                status);
        request.send(new PrivacyCallback(this, videoId, status));
    }

    public void loadVideoState(String videoId, Video video, VideoState state) {
        // The request needs the video owner's user id, so a missing video or user fails at once
        // with the message "Null".
        if (video == null || video.getUser() == null) {
            getView().onVideoStateUpdateFailed(video, state, "Null");
            return;
        }
        VideoStateRequest request = new VideoStateRequest(videoId, video.getUser().getUserId());
        request.send(new VideoStateCallback(this, video, state));
    }

}
