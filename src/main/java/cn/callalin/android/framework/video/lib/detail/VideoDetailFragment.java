/*
 * Builds a vertical paging list from a copy of the repository's videos, opens at the repository's
 * current index and plays the row that comes to rest. Three presenters attach in onViewCreated and
 * detach in onDestroyView. Their results arrive through the VideoDetailView methods, which edit
 * the Video objects or the binder's videoStates map and then notify the adapter. Row actions
 * arrive through VideoDetailBinder.Listener and go to a presenter, the account manager or a
 * dialog.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.CheckType;
import cn.callalin.android.account.data.LoginSmsModel;
import cn.callalin.android.core.activity.ActivityStarter;
import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.api.VideoDetailOptions;
import cn.callalin.android.framework.video.lib.api.VideoListRepository;
import cn.callalin.android.framework.video.lib.common.model.entity.Tag;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;
import cn.callalin.android.framework.video.lib.detail.comment.TipDialog;
import cn.callalin.android.framework.video.lib.detail.presenter.CommentPresenter;
import cn.callalin.android.framework.video.lib.detail.presenter.DetailPresenter;
import cn.callalin.android.framework.video.lib.detail.presenter.LikePresenter;
import cn.callalin.android.framework.video.lib.detail.view.VideoDetailView;
import cn.callalin.android.framework.video.lib.player.DetailPlayer;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Pages through the repository's videos one screen at a time, playing the one at rest. On mobile
 * data a tap asks once before playing.
 */
public class VideoDetailFragment extends Fragment implements VideoDetailView, VideoDetailBinder.Listener {
    /**
     * Static, so every instance of this fragment shares it; while it is true, onIdle does not
     * start playback off Wi-Fi.
     */
    static boolean mobileWarningShown = true;

    /**
     * Set only by newInstance, and onViewCreated reads it, so the fragment must be created through
     * newInstance.
     */
    VideoListRepository repository;
    private VideoDetailOptions options;
    /**
     * The adapter's list, filled with a copy of the repository's videos, so removals must be made
     * in both lists.
     */
    final List<Object> items = new ArrayList<>();
    final DetailPresenter presenter = new DetailPresenter();
    private final LikePresenter likePresenter = new LikePresenter();
    private final CommentPresenter commentPresenter = new CommentPresenter();
    private final LoginStateListener loginStateListener = new LoginStateListener(this);
    MultiTypeAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    LayoutReadyListener layoutReadyListener;
    View loadingView;
    View translateView;
    Animator animator;
    /**
     * The dialog shown by onMobileNetworkPlay.
     */
    TipDialog loginDialog;
    /**
     * onFollow sets this to a refresh task when it has to send the user to log in.
     */
    Runnable pendingAction;
    private VideoDetailBinder binder;
    private DetailPlayer player;

    public static VideoDetailFragment newInstance(VideoListRepository repository, VideoDetailOptions options) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        fragment.repository = repository;
        // A null options object is replaced by defaults, so the binder can read its fields without
        // a null check.
        fragment.options = options == null ? new VideoDetailOptions() : options;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video__video_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.video_detail_list);
        loadingView = view.findViewById(R.id.loading);
        translateView = view.findViewById(R.id.video_swipe_guide);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Snaps each fling or drag to one whole row, giving one video per screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        player = new DetailPlayer(getContext());
        binder = new VideoDetailBinder(this, player, options);
        adapter = new MultiTypeAdapter();
        adapter.register(Video.class, binder);
        items.addAll(repository.getVideos());
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        // Called after setAdapter, so the list opens on the repository's current video.
        layoutManager.scrollToPosition(repository.getCurrentIndex());
        recyclerView.addOnScrollListener(new DetailScrollStateListener(this));
        recyclerView.addOnScrollListener(new RewardVideoScrollListener(this));
        layoutReadyListener = new LayoutReadyListener(this);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutReadyListener);
        presenter.attach(this);
        likePresenter.attach(this);
        commentPresenter.attach(this);
        AccountManager.getInstance().addListener(loginStateListener);
        // The swipe guide shows only when there is another video to swipe to. It moves 0 → −24 dp
        // → 0 over 1200 ms and repeats twice, three runs in all.
        if (items.size() > 1) {
            translateView.setVisibility(View.VISIBLE);
            ValueAnimator guide = ValueAnimator.ofInt(0, -DimenUtils.dip2px(24), 0);
            guide.setDuration(1200);
            guide.setRepeatCount(2);
            guide.addUpdateListener(new TranslationAnimatorListener(this));
            guide.start();
        }
        // Posted, so the task runs after this setup has returned rather than inside it.
        recyclerView.post(new RefreshTask(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops the account manager from calling into a fragment whose views
        // are gone.
        AccountManager.getInstance().removeListener(loginStateListener);
        presenter.detach();
        likePresenter.detach();
        commentPresenter.detach();
        if (animator != null) {
            animator.cancel();
        }
        player.release();
    }

    /**
     * Loads the user's state of every video; the loading view shows until it comes (10 s at most).
     */
    void refreshData() {
        // Joins the ids with commas and no trailing comma: videos 5, 9 and 12 give "5,9,12", and
        // an empty list gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (Object item : items) {
            ids.append(ids.length() > 0 ? "," : "").append(((Video) item).getId());
        }
        // The 10 s animator acts as the time limit; onVideoStatesLoaded ends it early when the
        // states arrive.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(10000);
        animator.addListener(new VisibilityAnimatorListener(this));
        animator.start();
        presenter.loadItems(ids.toString());
    }

    /**
     * Plays the row at rest, unless the user paused or mobile data still needs asking.
     */
    void onIdle() {
        // With pager snapping the resting row fills the screen, so the first visible position is
        // that row. If nothing is laid out the position is NO_POSITION, no holder is found and
        // nothing plays.
        int position = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof VideoDetailBinder.DetailViewHolder) || player.isPausedByUser()
                || (mobileWarningShown && !NetworkUtils.isWifiConnected())) {
            return;
        }
        ((VideoDetailBinder.DetailViewHolder) holder).play((Video) items.get(position));
    }

    void dispatchScrollState(int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            translateView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the user's pause, so the next onIdle may play again.
     */
    void resumePlayback() {
        player.setPausedByUser(false);
    }

    /**
     * Searches the list linearly by id and returns null when the video is not in it.
     */
    private Video findVideo(long videoId) {
        for (Object item : items) {
            if (((Video) item).getId() == videoId) {
                return (Video) item;
            }
        }
        return null;
    }

    /**
     * Gets the state or creates one with status 2 and stores it in the binder's map, so later
     * binds see the change.
     */
    private VideoState stateOf(long videoId) {
        VideoState state = binder.videoStates.get(videoId);
        if (state == null) {
            state = new VideoState();
            state.setVideoId(videoId);
            state.setVideoStatus(2);
            binder.videoStates.put(videoId, state);
        }
        return state;
    }

    /**
     * The like the server refused is taken back.
     */
    private void revertLike(long videoId, String msg) {
        ToastUtils.showToast(msg);
        Video video = findVideo(videoId);
        if (video != null) {
            // Flips liked, then moves the count the same way: liked true with 11 likes becomes not
            // liked with 10.
            video.setLiked(!video.isLiked());
            video.setLikeCount(video.getLikeCount() + (video.isLiked() ? 1 : -1));
            adapter.notifyItemChanged(items.indexOf(video));
        }
    }

    @Override
    public void onVideoStatesLoaded(List<VideoState> states) {
        // Loaded states replace existing entries, including states created locally by stateOf.
        for (VideoState state : states) {
            binder.videoStates.put(state.getVideoId(), state);
        }
        if (animator != null) {
            animator.end();
        }
        // Rebinds every row so the follow, dismiss and remove views match the new states.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleted(long videoId) {
        ToastUtils.showToast("删除成功");
        // The video is marked deleted rather than removed, so its row stays and shows the dismiss
        // and remove views.
        stateOf(videoId).setDeleted(true);
        adapter.notifyItemChanged(items.indexOf(findVideo(videoId)));
    }

    @Override
    public void onDeleteFailed(long videoId) {
        ToastUtils.showToast("删除失败");
    }

    @Override
    public void onPrivacyChanged(long videoId, int status) {
        // Status 1 means public and 2 private; the private flag is true only for 2, and no row is
        // redrawn.
        ToastUtils.showToast(status == 1 ? "已设为公开" : "已设为私密");
        stateOf(videoId).setPrivateVideo(status == 2);
    }

    @Override
    public void onPrivacyChangeFailed(long videoId, int status) {
        ToastUtils.showToast("设置失败");
    }

    @Override
    public void onVideoStateUpdated(Video video, VideoState state) {
        ToastUtils.showToast("关注成功");
    }

    @Override
    public void onVideoStateUpdateFailed(Video video, VideoState state, String msg) {
        ToastUtils.showToast("关注失败");
        // Undoes the follow on every video by this author, then rebinds all rows.
        if (video != null && video.getUser() != null) {
            binder.updateFollowState(false, video.getUser().getUserId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Success needs no change; only failures touch the row, through revertLike.
     */
    @Override
    public void onLiked(long videoId) {
    }

    @Override
    public void onLikeFailed(long videoId, String msg) {
        revertLike(videoId, msg);
    }

    @Override
    public void onLikeNetworkError(long videoId, String msg) {
        // The server's message is replaced by the page's generic network-error text.
        revertLike(videoId, getString(R.string.video__action_network_error));
    }

    @Override
    public void onUnliked(long videoId) {
    }

    @Override
    public void onUnlikeFailed(long videoId, String msg) {
        revertLike(videoId, msg);
    }

    @Override
    public void onUnlikeNetworkError(long videoId, String msg) {
        revertLike(videoId, getString(R.string.video__action_network_error));
    }

    @Override
    public void onTagClick(Video video, Tag tag) {
        onTagActionClick(tag);
    }

    @Override
    public void onTagActionClick(Tag tag) {
        // A tap on a tag with no action info does nothing.
        if (tag.getActionInfo() != null) {
            ActivityStarter.navigate(tag.getActionInfo());
        }
    }

    @Override
    public void onTitleClick(String title) {
        new AlertDialog.Builder(requireContext()).setMessage(title).setPositiveButton("确定", null).show();
    }

    @Override
    public void onWriteComment(Video video, int position) {
        EditText input = new EditText(requireContext());
        new AlertDialog.Builder(requireContext())
                .setTitle("写评论")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("发表", (dialog, which) -> {
                    // The input is trimmed, so input of only spaces is rejected as empty.
                    String content = input.getText().toString().trim();
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showToast("评论内容不能为空");
                        return;
                    }
                    commentPresenter.comment(video.getId(), content);
                    // The count goes up as soon as the comment is sent, without waiting for the
                    // presenter's result.
                    video.setCommentCount(video.getCommentCount() + 1);
                    adapter.notifyItemChanged(items.indexOf(video));
                })
                .show();
    }

    /**
     * The comment list is not part of this page; a signed-in user may add one.
     */
    @Override
    public void onShowComments(Video video, int position) {
        if (AccountManager.getInstance().isLogin()) {
            onWriteComment(video, position);
        } else {
            // Without login, the user is sent to log in and no comment dialog opens.
            AccountManager.getInstance().login(requireContext(), new LoginSmsModel("视频评论").setCheckType(CheckType.TRUE));
        }
    }

    @Override
    public void onShare(String content, String title, long videoId, String shareUrl, String iconUrl) {
        // Shares plain text whose body is the content, a space and the link.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, content + " " + shareUrl);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void onMoreClick() {
        // Takes the video at the repository's current index.
        Video video = (Video) items.get(repository.getCurrentIndex());
        VideoState state = binder.videoStates.get(video.getId());
        // isPublic is true when the state marks the video private, so the first item offers the
        // opposite privacy setting; a video with no state counts as public.
        boolean isPublic = state != null && state.isPrivateVideo();
        new AlertDialog.Builder(requireContext())
                .setItems(new String[]{isPublic ? "设为公开" : "设为私密", "删除"},
                        new VideoOptionsListener(this, video, isPublic))
                .show();
    }

    @Override
    public void onCoverClick(Video video, VideoState state, int position) {
        // Each tap on the cover toggles between pause and resume.
        if (player.isPlaying()) {
            player.pauseVideo();
        } else {
            player.resumeVideo();
        }
    }

    @Override
    public void onRemove(Video video) {
        // The index is read before removal because notifyItemRemoved needs the old position; the
        // video then leaves both this list and the repository's.
        int position = items.indexOf(video);
        items.remove(video);
        repository.getVideos().remove(video);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public boolean onFollow(Video video, VideoState state) {
        // Without login, a refresh is stored in pendingAction, login starts and false tells the
        // row that no follow request went out.
        if (!AccountManager.getInstance().isLogin()) {
            pendingAction = new RefreshTask(this);
            AccountManager.getInstance().login(requireContext(), new LoginSmsModel("视频关注").setCheckType(CheckType.TRUE));
            return false;
        }
        presenter.loadVideoState(String.valueOf(video.getId()), video, state);
        return true;
    }

    @Override
    public void onLike(long videoId) {
        likePresenter.like(videoId);
    }

    @Override
    public void onUnlike(long videoId) {
        likePresenter.unlike(videoId);
    }

    @Override
    public void onMobileNetworkPlay(VideoDetailBinder.DetailViewHolder holder, int position) {
        loginDialog = new TipDialog(requireContext(), "当前为非WiFi网络，继续播放将消耗流量", "继续播放",
                new PlayAfterLoginCallback(this, position, holder));
        loginDialog.show();
    }
}
