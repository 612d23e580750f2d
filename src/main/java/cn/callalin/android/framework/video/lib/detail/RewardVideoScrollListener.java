/*
 * Both callbacks act only when the fragment's repository is a BaseRewardVideoRepository. On idle
 * they pass the first visible position to tryShowRewardVideo; while scrolling they pass the last
 * visible position once it is a reward position.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.framework.video.lib.common.BaseRewardVideoRepository;

/**
 * 视频详情页的滚动监听，滚动到激励视频位置时尝试展示激励视频
 */
class RewardVideoScrollListener extends RecyclerView.OnScrollListener {
    final VideoDetailFragment fragment;

    RewardVideoScrollListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A NO_POSITION result is passed to the repository unchanged.
            int visibleFirst = fragment.layoutManager.findFirstVisibleItemPosition();
            if (fragment.repository instanceof BaseRewardVideoRepository) {
                ((BaseRewardVideoRepository) fragment.repository).tryShowRewardVideo(
                        fragment.getActivity(), visibleFirst
                );
            }
        }
    }

    /**
     * 最后一个可见项是激励视频位置，且第一个可见项已滑出 30% 以上时尝试展示
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (!(fragment.repository instanceof BaseRewardVideoRepository)) {
            return;
        }
        BaseRewardVideoRepository repository = (BaseRewardVideoRepository) fragment.repository;

        int visibleFirst = fragment.layoutManager.findFirstVisibleItemPosition();
        int visibleLast = fragment.layoutManager.findLastVisibleItemPosition();
        if (!repository.isRewardVideoPosition(visibleLast)) {
            return;
        }
        View firstView = fragment.layoutManager.findViewByPosition(visibleFirst);
        if (firstView != null) {
            double visiblePercent = 0;
            // A height of zero leaves the fraction at 0, which avoids dividing by zero and never
            // reaches the threshold.
            int height = recyclerView.getHeight();
            if (height > 0) {
                // The first view's top goes negative as it leaves the screen, so its absolute
                // value over the list height is the share hidden; top -600 in a 1920 px list gives
                // 0.3125, which passes 0.3.
                visiblePercent = 1.0f * Math.abs(firstView.getTop()) / height;
            }
            if (visiblePercent >= 0.3f) {
                repository.tryShowRewardVideo(fragment.getActivity(), visibleLast);
            }
        }
    }
}
