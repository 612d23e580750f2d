/*
 * Shared click handler for the views of one detail item, picking a branch by comparing the clicked
 * view against the holder's fields. Most branches call VideoStatisticUtils.a with an action label
 * and then delegate to the binder's listener. Like, comment and share first refuse the click when
 * the video's VideoState status is not 2 or the item is deleted. Liking and writing a first
 * comment need login. Liking finishes in LikeAnimationListener once the click animation ends, and
 * a successful follow schedules HideFollowedRunnable.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.net.Uri;
import android.view.View;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.api.data.CheckType;
import cn.callalin.android.account.data.LoginSmsModel;
import cn.callalin.android.core.activity.ActivityStarter;
import cn.callalin.android.core.utils.AppUtils;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.common.model.entity.Tag;
import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;
import cn.callalin.android.framework.video.lib.utils.VideoStatisticUtils;
import cn.callalin.android.sdk.priv.item.common.AdItemHandler;

/**
 * LikeAnimationListener and HideFollowedRunnable read the holder, binder and video back from these
 * fields.
 */
class ItemClickListener implements View.OnClickListener {
    final VideoDetailBinder.DetailViewHolder holder;
    final VideoDetailBinder binder;
    final Video video;
    /**
     * False for a deleted item; liking is then allowed only to undo an existing like.
     */
    final boolean notDeleted;

    ItemClickListener(VideoDetailBinder binder,
                      VideoDetailBinder.DetailViewHolder holder,
                      Video video,
                      boolean notDeleted) {
        this.binder = binder;
        this.holder = holder;
        this.video = video;
        this.notDeleted = notDeleted;
    }

    @Override
    public void onClick(View v) {
        // Branches compare view references, so a view not matching any holder field falls through
        // with no effect.
        if (v == holder.tagView) {
            if (CollectionUtils.isNotEmpty(video.getTags())) {
                // Only the first tag is used; its action info picks the label, but onTagClick is
                // called either way.
                if (video.getTags().get(0).getActionInfo() != null) {
                    VideoStatisticUtils.a(binder.statContext, "点击活动标签", video, binder.statSource, binder.from);
                } else {
                    VideoStatisticUtils.a(binder.statContext, "点击标签", video, binder.statSource, binder.from);
                }
                binder.listener.onTagClick(video, video.getTags().get(0));
            }
        } else if (v == holder.bottomButton) {
            // The bottom button acts only when the first tag carries action info; otherwise the
            // click is ignored.
            if (CollectionUtils.isNotEmpty(video.getTags())) {
                Tag adjacentItem = video.getTags().get(0);
                if (adjacentItem.getActionInfo() != null) {
                    VideoStatisticUtils.a(binder.statContext, "点击活动底部按钮", video, binder.statSource, binder.from);
                    binder.listener.onTagActionClick(adjacentItem);
                }
            }
        } else if (v == holder.tvTitle) {
            // A first tag with action info wins; otherwise the description, or the title when the
            // description is empty, goes to onTitleClick.
            if (CollectionUtils.isNotEmpty(video.getTags())
                    && video.getTags().get(0).getActionInfo() != null) {
                VideoStatisticUtils.a(binder.statContext, "点击活动标签", video, binder.statSource, binder.from);
                binder.listener.onTagClick(video, video.getTags().get(0));
            } else {
                String title = video.getDescription();
                if (StringUtils.isEmpty(title)) {
                    title = video.getTitle();
                }
                binder.listener.onTitleClick(title);
            }
        } else if (v == holder.tvUserName) {
            // The user name reacts only to a first tag with action info.
            if (CollectionUtils.isNotEmpty(video.getTags())
                    && video.getTags().get(0).getActionInfo() != null) {
                VideoStatisticUtils.a(binder.statContext, "点击活动标签", video, binder.statSource, binder.from);
                binder.listener.onTagClick(video, video.getTags().get(0));
            }
        } else if (v == holder.likeButton) {
            VideoStatisticUtils.a(binder.statContext, "点击点赞按钮", video, binder.statSource, binder.from);
            // Checks run in the order network, review status, deleted, login, and each failure
            // stops with a toast before any animation starts.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToast(holder.likeCountView.getContext()
                        .getString(R.string.video__action_network_error));
                return;
            }
            VideoState videoState = binder.videoStates.get(video.getId());
            // A missing VideoState counts as reviewed; any status other than 2 blocks the action.
            if (videoState != null && videoState.getVideoStatus() != 2) {
                ToastUtils.showToast("视频还未审核，暂时不能操作");
                return;
            }
            // On a deleted video a liked state can still be undone, while a new like is refused.
            if (!notDeleted && !video.isLiked()) {
                ToastUtils.showToast("视频已删除");
                return;
            }
            if (AccountManager.getInstance().isLogin()) {
                // The like state changes only in LikeAnimationListener.onAnimationEnd, after the
                // click animation finishes.
                binder.playLikeClickAnimation(holder.likeIcon, new LikeAnimationListener(this));
            } else {
                AccountManager.getInstance().login(
                        holder.likeButton.getContext(),
                        new LoginSmsModel("视频点赞").setCheckType(CheckType.TRUE));
            }
        } else if (v == holder.commentButton) {//评论
            VideoStatisticUtils.a(binder.statContext, "点击评论按钮", video, binder.statSource, binder.from);
            VideoState videoState = binder.videoStates.get(video.getId());
            if (videoState != null && videoState.getVideoStatus() != 2) {
                ToastUtils.showToast("视频还未审核，暂时不能操作");
                return;
            }
            if (!notDeleted) {
                ToastUtils.showToast("视频已删除");
                return;
            }
            // With zero comments the click goes straight to writing one, which needs login;
            // otherwise the comment list opens without a login check.
            if (video.getCommentCount() == 0) {
                if (AccountManager.getInstance().isLogin()) {
                    binder.listener.onWriteComment(video, holder.getAdapterPosition());
                } else {
                    AccountManager.getInstance().login(
                            holder.commentButton.getContext(),
                            new LoginSmsModel("视频评论").setCheckType(CheckType.TRUE));
                }
            } else {
                binder.listener.onShowComments(video, holder.getAdapterPosition());
            }
        } else if (v == holder.shareButton) {
            VideoStatisticUtils.a(binder.statContext, "点击分享按钮", video, binder.statSource, binder.from);
            VideoState videoState = binder.videoStates.get(video.getId());
            if (videoState != null && videoState.getVideoStatus() != 2) {
                ToastUtils.showToast("视频还未审核，暂时不能操作");
                return;
            }
            if (!notDeleted) {
                ToastUtils.showToast("视频已删除");
                return;
            }

            String iconUrl = null;
            // The text starts with @ and the display nickname, so a nickname Tom gives "@Tom"
            // followed by the fixed message.
            String contentInfo = "@" + video.getDisplayNickName() + "发了一个短视频，我觉得不错，快来看看吧！";

            String shareUrl;
            // Ad videos share the click URL and icon from getHardAd's handler; other videos share
            // a page URL built from the video id and app name, with iconUrl left null.
            if (video.isHardAd() || video.isSoftAd()) {
                AdItemHandler adItemGroup = video.getHardAd().getAdItemHandler();
                shareUrl = adItemGroup.getClickUrl();
                iconUrl = adItemGroup.getIcon();
            } else {
                String shareProductName = AppUtils.getAppName();
                shareUrl = "http://share.m.videoshare.example/activity.videoshare.example/qichebaojia-share-video/"
                        + "?shareProduct=qichebaojia&shareKey=qichebaojia-share-video"
                        + "&placeKey=qichebaojia-share-video"
                        + "&id=" + video.getId()
                        + "&_appName=" + shareProductName;
            }
            binder.listener.onShare(contentInfo, video.getDisplayTitle(), video.getId(), shareUrl, iconUrl);
        } else if (v == holder.seriesButton) {
            if (video.getSeries() != null) {
                VideoStatisticUtils.a(binder.statContext, "点击车系", video, binder.statSource, binder.from);
                // The series name is URI-encoded because it can hold spaces or non-ASCII text,
                // while the numeric id is appended as is.
                ActivityStarter.navigate("http://car.nav.callalin.cn/car-serial/view?serialId="
                        + video.getSeries().getId()
                        + "&serialName="
                        + Uri.encode(video.getSeries().getName()));
            }
        } else if (v == holder.moreButton) {
            // The branches from here on check the listener for null and do nothing when it is
            // absent.
            if (binder.listener != null) {
                binder.listener.onMoreClick();
            }
        } else if (v == holder.coverView) {
            if (binder.listener != null) {
                binder.listener.onCoverClick(video,
                        binder.videoStates.get(video.getId()),
                        holder.getAdapterPosition());
            }
        } else if (v == holder.removeButton) {
            if (binder.listener != null) {
                binder.listener.onRemove(video);
            }
        } else if (v == holder.followButton) {
            if (binder.listener != null) {
                VideoStatisticUtils.a(binder.statContext, "点击关注", video, binder.statSource, binder.from);
                VideoState videoState = binder.videoStates.get(video.getId());
                // Only a true result from onFollow switches the item to followed; false leaves
                // everything unchanged.
                if (binder.listener.onFollow(video, videoState)) {
                    if (videoState != null) {
                        videoState.setFollowed(true);
                    }
                    if (video.getUser() != null) {
                        // updateFollowState is keyed by user id, and a video without a user skips
                        // it.
                        binder.updateFollowState(true, video.getUser().getUserId());
                    }
                    holder.followButton.setImageResource(R.drawable.video__ship_yiguanzhu);
                    Runnable runnable = new HideFollowedRunnable(this);
                    // HideFollowedRunnable resets this tag to null when it runs after the 2000
                    // delay, hiding the button that now shows the followed icon.
                    holder.followButton.setTag(runnable);
                    ToastUtils.postDelayed(runnable, 2000);
                }
            }
        }
    }
}
