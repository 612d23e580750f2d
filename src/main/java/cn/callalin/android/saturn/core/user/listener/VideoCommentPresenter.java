/*
 * Binds one comment row: bind keeps the model, writes the commenter's name and the comment text
 * into the view, and attaches three click handlers. The name click goes to a UserNameClickListener
 * holding the user, the video click to a VideoClickListener holding this presenter and the video,
 * and the delete click runs a CommentDeleteTask for this presenter through CallalinConfig.execute.
 * The listener passed to setActionListener is kept here and read back through the static
 * getActionListener.
 */
package cn.callalin.android.saturn.core.user.listener;

import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.saturn.core.manager.UserNameModel;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A user's reply on a video: their name opens their page, the video opens, the writer may delete
 * the reply.
 */
public class VideoCommentPresenter extends BasePresenter<VideoCommentPresenter.VideoCommentView, VideoCommentPresenter.VideoCommentModel> {
    public interface VideoActionListener {
        void onVideoClick(Video video);
    }

    public interface VideoCommentView extends MvpView {
        TextView getNameView();

        TextView getContentView();

        TextView getVideoView();

        TextView getDeleteView();
    }

    /**
     * Immutable data for one comment row; only the id has a getter, and the enclosing presenter
     * reads the other private fields directly.
     */
    public static class VideoCommentModel {
        private final long commentId;
        private final String content;
        private final Video video;
        private final UserNameModel user;

        public VideoCommentModel(long commentId, String content, Video video, UserNameModel user) {
            this.commentId = commentId;
            this.content = content;
            this.video = video;
            this.user = user;
        }

        public long getCommentId() {
            return commentId;
        }
    }

    /**
     * Stays null until the first bind; package visibility lets other classes in this package read
     * the comment currently bound.
     */
    VideoCommentModel model;
    private VideoActionListener actionListener;

    public VideoCommentPresenter(VideoCommentView view) {
        super(view);
    }

    public void setActionListener(VideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns whatever listener was set on the given presenter, or null if none was.
     */
    static VideoActionListener getActionListener(VideoCommentPresenter presenter) {
        return presenter.actionListener;
    }

    @Override
    public void bind(VideoCommentModel model) {
        this.model = model;
        // A user holder without a user gives an empty name rather than a crash; the holder itself
        // must not be null, since getUser is called on it.
        view.getNameView().setText(model.user.getUser() == null ? "" : model.user.getUser().getName());
        view.getNameView().setOnClickListener(new UserNameClickListener(model.user));
        view.getContentView().setText(model.content);
        view.getVideoView().setOnClickListener(new VideoClickListener(this, model.video));
        // The task is given the presenter, not the model, so it sees whichever comment is bound
        // when the click happens.
        view.getDeleteView().setOnClickListener(v -> CallalinConfig.execute(new CommentDeleteTask(this)));
    }
}
