/*
 * Sorts ImgItemInfo entries by order, highest first: for orders 5 and 3 it returns -1, placing 5
 * ahead, and equal orders compare as 0.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import java.util.Comparator;

// 按order从大到小排序
class ItemOrderComparator implements Comparator<VideoListFragment.ImgItemInfo> {
    private final VideoListFragment fragment;

    ItemOrderComparator(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(VideoListFragment.ImgItemInfo listImgItemInfo, VideoListFragment.ImgItemInfo t1) {
        if (listImgItemInfo.order > t1.order) return -1;
        else if (listImgItemInfo.order < t1.order) return 1;
        return 0;
    }
}
