/*
 * Ask-topic view model for recommendation lists. It picks its item type from whether a tag is
 * shown and keeps a flag saying whether a bottom divider is drawn.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.data.TopicAskExtraJsonData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListAskViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.learn.topic.data.QuoteTestJsonData;
import cn.callalin.android.saturn.learn.topic.data.QuoteZoneVipJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;

public class TopicAskRecommendModel extends TopicListAskViewModel {
    /**
     * Public and final, so it is set once in the constructor and then read directly.
     */
    public final boolean hasBottomDivider;

    public TopicAskRecommendModel(TopicListCommonViewModel commonModel, TopicAskExtraJsonData askJsonData, CharSequence filterKeyword, boolean hasBottomDivider, boolean hasTag, PageLocation location, QuoteTestJsonData quoteTest, long accId, QuoteZoneVipJsonData quoteZoneVip) {
        // When hasTag is true the type is TOPIC_ASK_RECOMMEND, and when it is false the type is
        // TOPIC_ASK_RECOMMEND_NO_TAG. The two flags are used here, and every other argument passes
        // to the parent in the same order.
        super(hasTag ? TopicItemViewModel.TopicItemType.TOPIC_ASK_RECOMMEND : TopicItemViewModel.TopicItemType.TOPIC_ASK_RECOMMEND_NO_TAG, commonModel, askJsonData, filterKeyword, location, quoteTest, accId, quoteZoneVip);
        this.hasBottomDivider = hasBottomDivider;
    }
}
