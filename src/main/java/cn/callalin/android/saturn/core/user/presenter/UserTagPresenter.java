/*
 * Shows the user's tags as plain text chips in a flow layout, under a divider and a title, each
 * chip a padded TextView in tag order.
 */
package cn.callalin.android.saturn.core.user.presenter;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.compatible.flowlayout.FlowLayout;
import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;

/**
 * The topics the user is good at, as chips; none hides the part.
 */
public class UserTagPresenter {
    private final View dividerLine;
    private final TextView titleView;
    private final FlowLayout flowLayout;

    public UserTagPresenter(View dividerLine, TextView titleView, FlowLayout flowLayout) {
        this.dividerLine = dividerLine;
        this.titleView = titleView;
        this.flowLayout = flowLayout;
    }

    public void bindData(UserProfileTopViewModel model) {
        // Cleared first so a rebind replaces the chips instead of adding to them, and a user
        // without tags leaves none behind.
        flowLayout.removeAllViews();
        boolean has = CollectionUtils.isNotEmpty(model.getUserJsonData().getTags());
        // One visibility drives the divider, title and layout together, so the part appears or
        // hides as a unit; a null or empty tag list hides it.
        int visibility = has ? View.VISIBLE : View.GONE;
        dividerLine.setVisibility(visibility);
        titleView.setVisibility(visibility);
        flowLayout.setVisibility(visibility);
        if (has) {
            titleView.setText("擅长话题");
            for (String tag : model.getUserJsonData().getTags()) {
                TextView chip = new TextView(flowLayout.getContext());
                chip.setText(tag);
                chip.setPadding(16, 4, 16, 4);
                flowLayout.addView(chip);
            }
        }
    }
}
