/*
 * Sizes the topic header once its children have been measured. The header takes the banner's
 * measured height, and adds the tab strip's height only when topic labels are shown and there are
 * at least two topics.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.view.View;
import android.view.ViewTreeObserver;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.entity.AllTopicsEntity;

/**
 * 添加针对header整体的监听事件，主要用于调整banner部分和tablayout部分的高度
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View headerView;
    private final AllTopicsEntity topicEntity;


    private final TopicListFragment fragment;

    HeaderLayoutListener(TopicListFragment fragment, View headerView, AllTopicsEntity topicEntity) {
        this.fragment = fragment;
        this.headerView = headerView;
        this.topicEntity = topicEntity;
    }

    @Override
    public void onGlobalLayout() {
        headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 只处理一次布局完成事件
        if (!topicEntity.showTopicLabel() || CollectionUtils.isEmpty(topicEntity.topics)
                || topicEntity.topics.size() == 1) { // 如果该topic不显示topiclabel或者topics只有0或者1则只保留banner的高度
            // getMeasuredHeight is meaningful here because this runs after a layout pass has
            // measured the views.
            fragment.header.getLayoutParams().height = fragment.bannerView.getMeasuredHeight();
        } else { // 其余情况，加上tab的高度
            fragment.header.getLayoutParams().height =
                    fragment.bannerView.getMeasuredHeight() + fragment.tabView.getMeasuredHeight();
        }
        // Setting the params back makes the view request a new layout with the changed height.
        fragment.header.setLayoutParams(fragment.header.getLayoutParams());
    }
}
