/*
 * The answer of TagSuggestionRequest: error fields come from BaseErrorModel, and data holds the
 * suggested tags, null until set.
 */
package cn.callalin.android.saturn.core.newly.search.data.http.model;

import java.util.List;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The answer of TagSuggestionRequest: the suggested tags.
 */
public class TagSuggestionResponse extends BaseErrorModel {
    private List<TagDetailJsonData> data;

    public List<TagDetailJsonData> getData() {
        return data;
    }

    public void setData(List<TagDetailJsonData> data) {
        this.data = data;
    }
}
