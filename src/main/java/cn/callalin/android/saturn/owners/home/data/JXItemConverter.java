/*
 * Wraps each topic of a feed page in a JXItemViewModel, keeping the list's order.
 */
package cn.callalin.android.saturn.owners.home.data;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.common.stat.StatParams;
import cn.callalin.android.saturn.owners.model.JXTopicListData;
import cn.callalin.android.saturn.owners.model.viewmodel.JXItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * Makes a feed page's topics into rows, each counted under the given event when tapped.
 */
public class JXItemConverter {
    public static List<JXItemViewModel> convert(JXTopicListData data, StatParams statParams) {
        // A null page or item list gives null rather than an empty list; callers must tell the two
        // apart.
        if (data == null || data.getItemList() == null) {
            return null;
        }
        List<JXItemViewModel> list = new ArrayList<>();
        for (TopicListJsonData topic : data.getItemList()) {
            // Every row shares the same StatParams instance.
            list.add(new JXItemViewModel(topic, statParams));
        }
        return list;
    }
}
