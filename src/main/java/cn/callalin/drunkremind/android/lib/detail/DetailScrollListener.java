/*
 * Watches the car detail list and switches the title bar between two looks. While the first item
 * is on screen and has scrolled up by at most 257 dp, the bar and title are transparent, with
 * white back and share icons and setDarkTitle(false). Past that distance, or once the first item
 * is off screen, the bar turns white, the title black and the icons grey, with setDarkTitle(true).
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.drunkremind.android.lib.R;

class DetailScrollListener extends RecyclerView.OnScrollListener {
    final CarDetailFragment owner;

    DetailScrollListener(CarDetailFragment detailHeaderFragment) {
        this.owner = detailHeaderFragment;
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
        // Without a layout manager the first visible position can't be read, so the scroll is
        // ignored.
        if (owner.layoutManager == null) {
            return;
        }
        // 当前第一个出现的itemView
        if (owner.layoutManager.findFirstVisibleItemPosition() == 0
                && recyclerView.getChildCount() > 0) {
            // The first child's top becomes negative as it scrolls up, so its absolute value is
            // the distance scrolled, e.g. a top of -300 px gives 300.
            View inner = recyclerView.getChildAt(0);
            int innerTop = inner.getTop();
            // 第一个item的滚动距离
            int absOffset = Math.abs(innerTop);
            LogUtils.d("optimus", "车源详情页recycleView滑动的距离, absOffset" + absOffset);
            // 切换状态栏呈不同状态
            if (absOffset <= DimenUtils.dip2px(257.0F)) {
                // 滑动距离未超过阈值，设置透明色
                owner.titleBarView.setBackgroundColor(Color.TRANSPARENT);
                owner.titleTextView.setTextColor(Color.TRANSPARENT);
                owner.ivBack.setImageResource(R.drawable.optimus__back_white_arrow);
                owner.shareView.setImageResource(R.drawable.optimus__car_detail_share);
                owner.shareIcon.setIconColor(0xFFFFFFFF);
                owner.setDarkTitle(false);
                LogUtils.d("optimus", "车源详情页recycleView滑动的距离, absOffset" + absOffset +
                        "顶部top设置为透明色");
                // Returning here skips the white-state settings below.
                return;
            }
            // 滑动距离超过阈值，设置白色
            owner.ivBack.setImageResource(R.drawable.optimus__back_grey_arrow);
            owner.shareView.setImageResource(R.drawable.optimus__car_detail_grey_share);
            owner.shareIcon.setIconColor(Color.parseColor("#333333"));
            owner.titleBarView.setBackgroundColor(owner.getResources().getColor(R.color.optimus__white));
            owner.titleTextView.setTextColor(owner.getResources().getColor(R.color.optimus__black));
            owner.setDarkTitle(true);
            LogUtils.d("optimus", "车源详情页recycleView滑动的距离, absOffset" + absOffset +
                    "顶部top设置为白色");
        } else {
            // 第一个item消失了
            owner.ivBack.setImageResource(R.drawable.optimus__back_grey_arrow);
            owner.shareView.setImageResource(R.drawable.optimus__car_detail_grey_share);
            owner.shareIcon.setIconColor(Color.parseColor("#333333"));
            owner.titleTextView.setTextColor(owner.getResources().getColor(R.color.optimus__black));
            owner.titleBarView.setBackgroundColor(owner.getResources().getColor(R.color.optimus__white));
            owner.setDarkTitle(true);
            LogUtils.d("optimus", "车源详情页recycleView滑动的距离顶部top设置为白色");
        }
    }
}
