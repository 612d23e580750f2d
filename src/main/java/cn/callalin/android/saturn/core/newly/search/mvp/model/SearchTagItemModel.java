/*
 * Carries one tag result; SearchAdapter shows its name and topic count and keys selection by its
 * toString.
 */
package cn.callalin.android.saturn.core.newly.search.mvp.model;

import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

public class SearchTagItemModel extends SearchContentModel {
    public final TagDetailJsonData tag;

    public SearchTagItemModel(TagDetailJsonData tag) {
        this.tag = tag;
    }
}
