package cn.callalin.android.saturn.core.refactor.detail.model;

import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;

/**
 * A row of a topic's detail page; tag: the reply tab it belongs to.
 */
public abstract class TopicDetailBaseViewModel extends TopicItemViewModel {
    public Object tag;

    protected TopicDetailBaseViewModel(TopicItemType type) {
        super(type);
    }
}
