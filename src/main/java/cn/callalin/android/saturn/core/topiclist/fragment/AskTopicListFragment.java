package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.core.topiclist.mvp.model.TagListParams;

/**
 * The Q&A lists; their arguments ("__params__"): a tag's, or with a school code a driving school's.
 */
public class AskTopicListFragment {

    public static class AskTagTopicListParams extends TagListParams {
    }
}
