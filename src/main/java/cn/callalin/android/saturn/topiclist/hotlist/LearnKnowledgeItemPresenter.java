/*
 * Shows one tip topic's title in its item view and sets a click listener built from this presenter
 * and the model.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListLearnKnowledgeItemModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.HotListLearnKnowledgeLayoutView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * Binds one topic of the learn-to-drive tips card; a tap opens it.
 */
public class LearnKnowledgeItemPresenter extends BasePresenter<HotListLearnKnowledgeLayoutView.ItemView, HotListLearnKnowledgeItemModel> {

    public LearnKnowledgeItemPresenter(HotListLearnKnowledgeLayoutView.ItemView view) {
        super(view);
    }

    @Override
    public void bind(HotListLearnKnowledgeItemModel model) {
        view.setText(model.getTitle());
        // Each bind sets a new listener that replaces the previous one, so a rebound view acts on
        // the topic it now shows.
        view.setOnClickListener(new LearnKnowledgeTopicClickListener(this, model));
    }
}
