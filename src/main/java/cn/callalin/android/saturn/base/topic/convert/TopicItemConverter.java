package cn.callalin.android.saturn.base.topic.convert;

import java.util.List;

import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.sdk.model.SchoolInfo;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * A page of a tag's topics (a driving school's when schoolCode > 0) as list rows, without those
 * already shown; null when it could not be loaded.
 */
public class TopicItemConverter {

    public static List<TopicItemViewModel> convert(PageModel page, TagDetailJsonData tag, long schoolCode, TagSubTab selectedTag,
                                                   List<Integer> hideTabs, List<TopicItemViewModel> shown) {
        if (schoolCode > 0) {
            SchoolInfo school = new SchoolInfo();
            school.setSchoolCode(String.valueOf(schoolCode));
            school.setTagId(tag.getTagId());
            return TagTopicLoader.loadSchoolTopics(page, school, selectedTag, hideTabs, shown);
        }
        return TagTopicLoader.loadTagTopics(page, tag, selectedTag, hideTabs, shown);
    }
}
