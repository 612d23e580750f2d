/*
 * Renders the learn-to-drive tips card as one item view per topic and reloads its topics in the
 * background. loadTopicData fetches a batch through the nested Api on CallalinConfig's executor
 * and turns each topic into an item model. It then posts a step that stores the items on the card
 * model and rebinds it. bind rebuilds the item views from scratch and wires the change button with
 * this presenter and the model.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListLearnKnowledgeItemModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.HotListLearnKnowledgeLayoutModel;
import cn.callalin.android.saturn.core.topiclist.mvp.view.HotListLearnKnowledgeLayoutView;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * Binds the learn-to-drive tips card and loads another batch of its topics off the main thread.
 */
public class LearnKnowledgeLayoutPresenter extends BasePresenter<HotListLearnKnowledgeLayoutView, HotListLearnKnowledgeLayoutModel> {

    public LearnKnowledgeLayoutPresenter(HotListLearnKnowledgeLayoutView view) {
        super(view);
    }

    final void loadTopicData(final HotListLearnKnowledgeLayoutModel model) {
        // The network call runs off the caller's thread, and only the posted step touches the
        // model and the views.
        CallalinConfig.execute(() -> {
            try {
                final List<HotListLearnKnowledgeItemModel> items = new ArrayList<>();
                for (TopicListJsonData topic : new Api().nextBatch()) {
                    items.add(new HotListLearnKnowledgeItemModel(topic.getTopicId(), topic.getTitle()));
                }
                // The items are stored and bound together in one posted step, so the views never
                // show a half-updated model.
                ToastUtils.post(() -> {
                    model.setItemList(items);
                    bind(model);
                });
            } catch (Exception e) {
                // On failure the card keeps its current items and a toast describes the exception.
                ToastUtils.showToast(ExceptionUtils.describe(e));
            }
        });
    }

    @Override
    public void bind(HotListLearnKnowledgeLayoutModel model) {
        // Cleared first, so a rebind replaces the item views instead of adding to them.
        view.getItemContainer().removeAllViews();
        for (HotListLearnKnowledgeItemModel item : model.getItemList()) {
            HotListLearnKnowledgeLayoutView.ItemView itemView = new HotListLearnKnowledgeLayoutView.ItemView(view.getContext());
            new LearnKnowledgeItemPresenter(itemView).bind(item);
            view.getItemContainer().addView(itemView);
        }
        // Replaced on every bind, so the change button always acts on the model bound last.
        view.getChangeView().setOnClickListener(new LearnKnowledgeChangeClickListener(this, model));
    }

    static class Api extends BaseApi {
        List<TopicListJsonData> nextBatch() throws Exception {
            return getDataList("/api/open/topic/learn-knowledge.htm", TopicListJsonData.class);
        }
    }
}
