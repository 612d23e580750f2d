package cn.selnotia.app.android.arch.model;

import state.QuestionStateManager;

import utils.CollectionUtils;

import java.util.List;

/**
 * 页面通用数据处理类
 */
public class CommonPageData<T> extends PageInfo implements QuestionStateManager {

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
