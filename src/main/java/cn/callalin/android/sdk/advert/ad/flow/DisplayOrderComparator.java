/*
 * Sorts ad item handlers by their ad item's display order, ascending, through one shared stateless
 * instance.
 */
package cn.callalin.android.sdk.advert.ad.flow;

import cn.callalin.android.sdk.advert.ad.AdItemHandler;

import java.util.Comparator;

/**
 * 按广告的展示顺序排序
 */

final class DisplayOrderComparator<T> implements Comparator<AdItemHandler> {
    public static final DisplayOrderComparator INSTANCE = new DisplayOrderComparator();

    @Override
    public final int compare(AdItemHandler a, AdItemHandler b) {
        // For a=5 and b=2 this returns 1, so b sorts first; equal orders give 0.
        if (a.getAdItem().getDisplayOrder() > b.getAdItem().getDisplayOrder()) {
            return 1;
        }
        return (a.getAdItem().getDisplayOrder() < b.getAdItem().getDisplayOrder()) ? -1 : 0;
    }
}
