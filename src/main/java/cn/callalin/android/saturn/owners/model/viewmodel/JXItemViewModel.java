/*
 * Serializable row model holding a topic's data and its stat parameters as public fields, plus the
 * page the row belongs to and its position.
 */
package cn.callalin.android.saturn.owners.model.viewmodel;

import java.io.Serializable;

import cn.callalin.android.saturn.common.stat.StatParams;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * A row of a selected-topics feed or ranking: a topic (topicData), or a row of a subclass.
 */
public class JXItemViewModel implements Serializable {
    public enum PageFrom {
        HOME, CONTENT_GATHER, RANKING
    }

    public TopicListJsonData topicData;
    public StatParams statParams;
    /**
     * Defaults to HOME when setPageFrom is never called.
     */
    private PageFrom pageFrom = PageFrom.HOME;
    /**
     * Stays 0 unless setIndex is called; nothing here keeps it in step with the row's place in a
     * list.
     */
    private int index;

    public JXItemViewModel() {
    }

    public JXItemViewModel(TopicListJsonData topicData, StatParams statParams) {
        this.topicData = topicData;
        this.statParams = statParams;
    }

    public PageFrom getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(PageFrom pageFrom) {
        this.pageFrom = pageFrom;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
