/*
 * Turns each Video into a full-screen row and passes its button clicks and cover gestures, through
 * helper listener classes, to the Listener that the detail fragment implements. The binder owns
 * the videoStates map, which the fragment also writes after load, delete, privacy and follow
 * results, and each bind reads that map to choose the follow, dismiss and remove views. One
 * DetailPlayer serves every row: DetailViewHolder.play points it at that row's surface, so playing
 * one row takes the picture away from the row before. Click and gesture listeners are created anew
 * on every bind, so they always refer to the video now in the row.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.Player;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.api.VideoDetailOptions;
import cn.callalin.android.framework.video.lib.common.model.entity.Tag;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;
import cn.callalin.android.framework.video.lib.player.DetailPlayer;
import cn.callalin.android.framework.video.lib.utils.NumberFormatUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One full-screen row of the detail page: the picture, the author, title, tag and series, and the
 * like, comment, share, follow and more buttons. The page's one player moves to the row played.
 */
public class VideoDetailBinder extends ItemViewBinder<Video, VideoDetailBinder.DetailViewHolder> {

    /**
     * DetailViewHolder.play sets one only for rows carrying a hard or soft ad and sets null
     * otherwise.
     */
    interface HalfPlayListener {
        void onHalfPlayed();
    }

    interface Listener {
        void onTagClick(Video video, Tag tag);

        void onTagActionClick(Tag tag);

        void onTitleClick(String title);

        void onWriteComment(Video video, int position);

        void onShowComments(Video video, int position);

        void onShare(String content, String title, long videoId, String shareUrl, String iconUrl);

        void onMoreClick();

        void onCoverClick(Video video, VideoState state, int position);

        void onRemove(Video video);

        /**
         * Returns whether a follow request went out; the fragment returns false when it sends the
         * user to log in instead.
         */
        boolean onFollow(Video video, VideoState state);

        void onLike(long videoId);

        void onUnlike(long videoId);

        /**
         * The fragment answers with a dialog whose callback receives this holder and position.
         */
        void onMobileNetworkPlay(DetailViewHolder holder, int position);
    }

    /**
     * The videos played on this page.
     */
    static class PlayRecorder {
        /**
         * A set, so a video played twice is recorded once.
         */
        final Set<Long> played = new HashSet<>();

        void markPlayed(long videoId) {
            played.add(videoId);
        }
    }

    final Listener listener;
    final DetailPlayer player;
    /**
     * Keyed by video id, and a missing entry means default state. The fragment writes loaded and
     * locally changed states into this same map.
     */
    final Map<Long, VideoState> videoStates = new HashMap<>();
    final PlayRecorder playRecorder = new PlayRecorder();
    final String statContext;
    final String statPage;
    final String statSource;
    final String from;
    long playedMillis;
    long playStartMillis;

    VideoDetailBinder(Listener listener, DetailPlayer player, VideoDetailOptions options) {
        this.listener = listener;
        this.player = player;
        statContext = options.statPage;
        statPage = options.statPage;
        statSource = options.statSource;
        from = options.from;
    }

    @NonNull
    @Override
    protected DetailViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DetailViewHolder(this, inflater.inflate(R.layout.video__video_detail_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull DetailViewHolder holder, @NonNull Video video) {
        // The state may be absent before states load; null counts as not deleted and not followed.
        VideoState state = videoStates.get(video.getId());
        boolean notDeleted = state == null || !state.isDeleted();
        Glide.with(holder.coverView).load(video.getCoverUrl()).into(holder.coverView);
        // Holders are recycled, so the overlay and play icon are reset here in case playback of an
        // earlier video in this holder changed them.
        holder.coverOverlay.setAlpha(1);
        holder.playIcon.setImageResource(android.R.drawable.ic_media_play);
        holder.playIcon.setVisibility(View.VISIBLE);
        holder.tvUserName.setText("@" + video.getDisplayNickName());
        holder.tvTitle.setText(video.getDisplayTitle());
        // Only the first tag is shown; with no tags the view is hidden and its text is cleared.
        boolean hasTag = CollectionUtils.isNotEmpty(video.getTags());
        holder.tagView.setVisibility(hasTag ? View.VISIBLE : View.GONE);
        holder.tagView.setText(hasTag ? "#" + video.getTags().get(0).name : "");
        holder.seriesButton.setVisibility(video.getSeries() != null ? View.VISIBLE : View.GONE);
        holder.seriesButton.setText(video.getSeries() != null ? video.getSeries().getName() : "");
        holder.likeIcon.setImageResource(video.isLiked()
                ? R.drawable.video__video_icon_praise_selected : R.drawable.video__video_icon_praise_default);
        holder.likeCountView.setText(NumberFormatUtils.formatCount(video.getLikeCount()));
        holder.commentCountView.setText(NumberFormatUtils.formatCount(video.getCommentCount()));
        holder.followButton.setImageResource(android.R.drawable.ic_input_add);
        // Shown only when there is an author and no state marks it followed, so a video without an
        // author never shows it.
        holder.followButton.setVisibility(video.getUser() != null && (state == null || !state.isFollowed())
                ? View.VISIBLE : View.GONE);
        // A deleted video keeps its row, but the dismiss view and remove button are shown over it.
        holder.dismissView.setVisibility(notDeleted ? View.GONE : View.VISIBLE);
        holder.removeButton.setVisibility(notDeleted ? View.GONE : View.VISIBLE);
        holder.bottomButton.setVisibility(video.isHardAd() ? View.VISIBLE : View.GONE);

        // One listener serves all eleven views below and receives notDeleted as computed for this
        // bind.
        ItemClickListener clickListener = new ItemClickListener(this, holder, video, notDeleted);
        for (View view : new View[]{holder.tagView, holder.bottomButton, holder.tvTitle, holder.tvUserName,
                holder.likeButton, holder.commentButton, holder.shareButton, holder.seriesButton,
                holder.moreButton, holder.removeButton, holder.followButton}) {
            view.setOnClickListener(clickListener);
        }
        GestureDetector detector = new GestureDetector(holder.itemView.getContext(),
                new DoubleTapGestureListener(this, video, holder));
        // Made clickable so that, even when the touch listener declines an event, the view
        // consumes the touch-down and keeps receiving the rest of the gesture.
        holder.coverView.setClickable(true);
        holder.coverView.setOnTouchListener(new TouchGestureListener(this, detector));
        holder.hintView.setOnClickListener(new HideHintClickListener(holder));
        holder.dismissView.setOnClickListener(new DismissClickListener(holder));
    }

    /**
     * True only while the player both wants to play and is ready, so a buffering or paused player
     * gives false.
     */
    boolean isPlaybackActive(boolean playWhenReady, int playbackState) {
        return playWhenReady && playbackState == Player.STATE_READY;
    }

    /**
     * Sets the follow state of every video of this author.
     */
    void updateFollowState(boolean followed, String userId) {
        // Casts every adapter item to Video, so the list must hold only videos, and userId must
        // not be null because equals is called on it. A missing state is created with status 2 and
        // stored, so the follow flag survives the next bind. No view changes here, so callers must
        // rebind.
        for (Object item : getAdapter().getItems()) {
            Video video = (Video) item;
            if (video.getUser() != null && userId.equals(video.getUser().getUserId())) {
                VideoState state = videoStates.get(video.getId());
                if (state == null) {
                    state = new VideoState();
                    state.setVideoId(video.getId());
                    state.setVideoStatus(2);
                    videoStates.put(video.getId(), state);
                }
                state.setFollowed(followed);
            }
        }
    }

    void playLikeClickAnimation(View view, Animator.AnimatorListener listener) {
        scale(view, 0.8f, listener);
    }

    void playLikeStateAnimation(View view, Animator.AnimatorListener listener) {
        scale(view, 1.2f, listener);
    }

    /**
     * Scales both axes from 1 to the target and back over 200 ms, for example 1 → 0.8 → 1 for a
     * like click; the listener is optional.
     */
    private static void scale(View view, float to, Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1, to, 1),
                ObjectAnimator.ofFloat(view, "scaleY", 1, to, 1));
        set.setDuration(200);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /**
     * Centres the view on the tap and fades it out: a tap at (300, 500) with a 100 by 80 view
     * places it at (250, 460), then alpha goes from 1 to 0 in 600 ms. The view stays VISIBLE at
     * alpha 0 afterwards.
     */
    void showDoubleTapAnimation(View view, MotionEvent e) {
        view.setX(e.getX() - view.getWidth() / 2f);
        view.setY(e.getY() - view.getHeight() / 2f);
        view.setAlpha(1);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(0).setDuration(600).start();
    }

    /**
     * Holds one row's views plus its playback state: the video last passed to play and the ad
     * listener chosen for it.
     */
    static class DetailViewHolder extends RecyclerView.ViewHolder {
        final VideoDetailBinder binder;
        final TextureView surface;
        final View coverOverlay;
        final ImageView coverView;
        final ImageView playIcon;
        final View likeAnimView;
        final TextView tvUserName;
        final TextView tvTitle;
        final TextView tagView;
        final TextView seriesButton;
        final View bottomButton;
        final View selectView;
        final ImageView followButton;
        final View likeButton;
        final ImageView likeIcon;
        final TextView likeCountView;
        final View commentButton;
        final TextView commentCountView;
        final View shareButton;
        final ImageView actionIcon;
        final View moreButton;
        final View hintView;
        final View dismissView;
        final View removeButton;
        /**
         * There is one progress check per holder; scheduleProgressCheck posts it with a 1000 ms
         * delay and cancelProgressCheck removes it.
         */
        final ProgressCheckTask progressCheck = new ProgressCheckTask(this);
        Video videoToReplay;
        HalfPlayListener halfPlayListener;

        DetailViewHolder(VideoDetailBinder binder, View itemView) {
            super(itemView);
            this.binder = binder;
            surface = itemView.findViewById(R.id.video_surface);
            coverOverlay = itemView.findViewById(R.id.video_cover_overlay);
            coverView = itemView.findViewById(R.id.video_cover);
            playIcon = itemView.findViewById(R.id.video_play_icon);
            likeAnimView = itemView.findViewById(R.id.video_like_anim);
            tvUserName = itemView.findViewById(R.id.video_user_name);
            tvTitle = itemView.findViewById(R.id.video_title);
            tagView = itemView.findViewById(R.id.video_tag);
            seriesButton = itemView.findViewById(R.id.video_series);
            bottomButton = itemView.findViewById(R.id.video_bottom_button);
            // selectView is the same view object as bottomButton.
            selectView = bottomButton;
            followButton = itemView.findViewById(R.id.video_follow);
            likeButton = itemView.findViewById(R.id.video_like);
            likeIcon = itemView.findViewById(R.id.video_like_icon);
            likeCountView = itemView.findViewById(R.id.video_like_count);
            commentButton = itemView.findViewById(R.id.video_comment);
            commentCountView = itemView.findViewById(R.id.video_comment_count);
            shareButton = itemView.findViewById(R.id.video_share);
            actionIcon = itemView.findViewById(R.id.video_action_icon);
            moreButton = itemView.findViewById(R.id.video_more);
            hintView = itemView.findViewById(R.id.video_hint);
            dismissView = itemView.findViewById(R.id.video_dismiss);
            removeButton = itemView.findViewById(R.id.video_remove);
        }

        /**
         * A hard ad gets an AdItemCallback. Otherwise any attached soft ad gets a SoftAdCallback,
         * whatever adType says, and with neither the listener is null. The shared player then
         * renders onto this row's surface.
         */
        void play(Video video) {
            videoToReplay = video;
            halfPlayListener = video.isHardAd() && video.getHardAd() != null ? new AdItemCallback(this, video.getHardAd())
                    : video.getSoftAd() != null ? new SoftAdCallback(this, video) : null;
            playIcon.setImageResource(android.R.drawable.ic_media_play);
            binder.player.play(surface, video.getVideoUrl(), new PlayerEventHandler(this, video));
        }

        /**
         * Restarts whatever the shared player last played; the argument only guards against null
         * and does not choose the media.
         */
        void replay(Video video) {
            if (video != null) {
                binder.player.replay();
            }
        }

        /**
         * The row the list came to rest on drops the hint of the first row.
         */
        void onSettled(Video video) {
            // Position 0 keeps the hint, and so does NO_POSITION (-1) for a row no longer in the
            // adapter.
            if (getAdapterPosition() > 0) {
                hintView.setVisibility(View.GONE);
            }
        }

        void showAdItem(Video.AdItem adItem) {
            // The bottom button is visible exactly when an ad item is given.
            bottomButton.setVisibility(adItem != null ? View.VISIBLE : View.GONE);
        }

        void showSoftAd(Video.AdItem softAd) {
            showAdItem(softAd);
        }

        void scheduleProgressCheck() {
            ToastUtils.postDelayed(progressCheck, 1000);
        }

        void cancelProgressCheck() {
            ToastUtils.removeCallbacks(progressCheck);
        }

        void stopProgressCheck() {
            cancelProgressCheck();
        }
    }
}
