package cn.callalin.android.saturn.owners.home.style;

import cn.callalin.android.saturn.owners.home.request.HomeListRequest;
import lib.ui.framework.view.base.list.style.ListStyle;

/**
 * A topic ranking's rows: the feed rows of the community home.
 */
public class RankingCellStyle extends HomeListRequest implements ListStyle {
    public RankingCellStyle(int adId, boolean showTags, boolean adEnabled) {
        super(adId, showTags, adEnabled);
    }
}
