package cn.callalin.android.qichetoutiao.lib.entity;

import android.os.Bundle;

import java.io.Serializable;

/**
 * One news channel: the server's categories, plus manual channels added from search and custom tabs.
 */
public class CategoryEntity implements Serializable {
    public long categoryId;
    public String categoryName;
    public int sort;
    public int mine;
    public boolean isDefault;
    public boolean isManual;
    /** Non-null only for the grid's extra cell, which is no channel. */
    public transient Boolean tag;
    public transient Class<?> myTabClass;
    public transient Bundle myTabData;

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public CategoryEntity copy() {
        CategoryEntity copy = new CategoryEntity();
        copy.categoryId = categoryId;
        copy.categoryName = categoryName;
        copy.sort = sort;
        copy.mine = mine;
        copy.isDefault = isDefault;
        copy.isManual = isManual;
        return copy;
    }
}
