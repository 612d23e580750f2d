/*
 * An immutable list item for a question. Every field is public and final and is set once in the
 * constructor. It pairs the shared TopicListCommonViewModel with the ask data, the keyword, the
 * page location, the quoted test and zone data, and an account id.
 */
package cn.callalin.android.saturn.core.topiclist.mvp.model;

import cn.callalin.android.saturn.core.data.TopicAskExtraJsonData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.learn.topic.data.QuoteTestJsonData;
import cn.callalin.android.saturn.learn.topic.data.QuoteZoneVipJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;

/**
 * A question in a list: the topic, its reward, and the keyword it was found by.
 */
public class TopicListAskViewModel extends TopicItemViewModel {
    public final TopicListCommonViewModel commonModel;
    public final TopicAskExtraJsonData askJsonData;
    /**
     * Kept as a CharSequence, so styled text passes through unchanged.
     */
    public final CharSequence filterKeyword;
    public final PageLocation location;
    public final QuoteTestJsonData quoteTest;
    public final long accId;
    public final QuoteZoneVipJsonData quoteZoneVip;

    public TopicListAskViewModel(TopicItemType type, TopicListCommonViewModel commonModel, TopicAskExtraJsonData askJsonData,
                                 CharSequence filterKeyword, PageLocation location, QuoteTestJsonData quoteTest, long accId,
                                 QuoteZoneVipJsonData quoteZoneVip) {
        // Unlike TopicListCommonViewModel, which always passes TOPIC_COMMON, this class takes its
        // item type from the caller.
        super(type);
        this.commonModel = commonModel;
        this.askJsonData = askJsonData;
        this.filterKeyword = filterKeyword;
        this.location = location;
        this.quoteTest = quoteTest;
        this.accId = accId;
        this.quoteZoneVip = quoteZoneVip;
    }
}
