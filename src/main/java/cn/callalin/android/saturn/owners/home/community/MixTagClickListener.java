/*
 * Handles a tap on one tag row. It logs the click with the tag's name, then navigates to the tag's
 * actionUrl. The tag data is the object captured when the listener was created.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.owners.home.data.CommunityDataService;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class MixTagClickListener implements View.OnClickListener {
    final MixTagItemHolder holder;
    final CommunityDataService.MixTagData tagData;

    MixTagClickListener(MixTagItemHolder holder, CommunityDataService.MixTagData tagData) {
        this.holder = holder;
        this.tagData = tagData;
    }

    @Override
    public void onClick(View v) {
        // The event is sent before navigation starts.
        EventStatistics.onEvent("专区Tab页-猜你喜欢-点击", tagData.tagName);
        UrlNavigator.navigate(tagData.actionUrl);
    }
}
