/*
 * Opens the tag Q&A page for the current tag.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.view.View;

import cn.callalin.android.saturn.core.topiclist.mvp.model.TagListParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

class TagAskClickListener implements View.OnClickListener {
    final BaseTopicListFragment fragment;

    TagAskClickListener(BaseTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TagListParams params = fragment.listParams;
        // Does nothing until the tag detail is loaded.
        if (params != null && params.getTagDetailJsonData() != null) {
            String tabType;
            if (fragment.listParams.getTagDetailJsonData() != null) {
                // An exact match of the tag name with the literal here gives tab type "5". Any
                // other name gives "4".
                if (fragment.listParams.getTagDetailJsonData().getTagName().equals("车友问答")) {
                    tabType = "5";
                } else {
                    tabType = "4";
                }
            } else {
                tabType = "4";
            }
            TagDetailNavigator.openTagAsk(fragment.listParams.getTagDetailJsonData(), tabType);
        }
    }
}
