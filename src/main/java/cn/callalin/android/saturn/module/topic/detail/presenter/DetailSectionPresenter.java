package cn.callalin.android.saturn.module.topic.detail.presenter;

import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonViewModel;
import cn.callalin.android.saturn.module.topic.detail.item.TopicDetailCommonView;

/**
 * A topic whose detail shows a section of its own under the common part (writer, text, tags).
 */
public abstract class DetailSectionPresenter<V extends TopicDetailCommonView, M extends TopicDetailCommonViewModel> extends TopicDetailBasePresenter<V, M> {
    public DetailSectionPresenter(V view) {
        super(view);
    }
}
