package cn.callalin.android.qichetoutiao.lib.news;

import java.util.Comparator;

// 按order从大到小排序
class ItemOrderComparator implements Comparator<VideoListFragment.ImgItemInfo> {
    private final VideoListFragment art;

    ItemOrderComparator(VideoListFragment art) {
        this.art = art;
    }

    @Override
    public int compare(VideoListFragment.ImgItemInfo listImgItemInfo, VideoListFragment.ImgItemInfo t1) {
        // A higher order sorts first, and equal orders compare as 0.
        if (listImgItemInfo.order > t1.order) return -1;
        else if (listImgItemInfo.order < t1.order) return 1;
        return 0;
    }
}
