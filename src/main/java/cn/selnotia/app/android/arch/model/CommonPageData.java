/*
 * Carries one page's list of items on top of PageInfo. Reports emptiness to EmptyCheckable
 * consumers by checking itemList alone, through CollectionUtils.isEmpty.
 */
package cn.selnotia.app.android.arch.model;

import livedata.EmptyCheckable;

import cn.callalin.android.core.utils.CollectionUtils;

import java.util.List;

/**
 * 页面通用数据处理类
 */
public class CommonPageData<T> extends PageInfo implements EmptyCheckable {

    public List<T> itemList;

    public List<T> getItemList() {
        return itemList;
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtils.isEmpty(itemList);
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
    }
}
