/*
 * Fills a container with one tappable TextView for each visited tag, always keeping the
 * container's first child. Each item opens its tag's detail. The container is shown only while at
 * least one item was added after that first child.
 */
package cn.callalin.android.saturn.owners.home.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.owners.home.data.CommunityDataService;

/**
 * The tags the user visited lately, each opening its tag; hidden while there are none.
 */
public class HistoryView {
    private final ViewGroup container;

    public HistoryView(View container) {
        // The view passed in must be a ViewGroup, or this cast throws.
        this.container = (ViewGroup) container;
    }

    public void bind(List<CommunityDataService.MixTagData> historyList) {
        // Removes the items of the previous bind while keeping child 0, so rebinding never
        // duplicates rows.
        while (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        // A null list is treated as empty, which leaves only child 0 and hides the container.
        for (final CommunityDataService.MixTagData tag : historyList == null ? java.util.Collections.<CommunityDataService.MixTagData>emptyList() : historyList) {
            TextView item = new TextView(container.getContext());
            item.setText(tag.tagName);
            item.setPadding(32, 20, 32, 20);
            // Each item captures its own tag, so the tap opens that item's tag id.
            item.setOnClickListener(v -> TagDetailNavigator.openTagDetail(new TagDetailParams(tag.tagId)));
            container.addView(item);
        }
        // Example: two tags give three children, so the container is visible; no tags leave one
        // child, so it is hidden.
        container.setVisibility(container.getChildCount() > 1 ? View.VISIBLE : View.GONE);
    }
}
