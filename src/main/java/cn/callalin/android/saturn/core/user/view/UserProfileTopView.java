/*
 * Builds the profile header entirely in code as a white vertical panel. The first row holds the
 * avatar beside a column with the name and a row for medals; below it come the description, the
 * counts text, a divider line, the tag title and a flow layout for tags. The constructor creates
 * and attaches every child once, and the getters hand out those same views so a presenter can fill
 * them. getView returns the panel itself to the MVP framework. Nothing here sets any text or
 * image.
 */
package cn.callalin.android.saturn.core.user.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.saturn.core.compatible.flowlayout.FlowLayout;
import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The profile's header: avatar, name with level and medal icons, description, counts and tags.
 */
public class UserProfileTopView extends LinearLayout implements MvpView {
    private final ImageView avatarView;
    private final TextView nameView;
    /**
     * Sits inside medalLl, so hiding medalLl also hides these icons.
     */
    private final LinearLayout iconView;
    private final TextView tvDescribeMyself;
    private final TextView dataCountView;
    private final LinearLayout medalLl;
    private final View tagDividerLine;
    private final TextView tagTitleView;
    private final FlowLayout tagMultiLineFlowLayout;

    public UserProfileTopView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        setPadding(32, 32, 32, 16);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout head = new LinearLayout(context);
        head.setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        // The avatar is 160 by 160 pixels, not density-independent units.
        head.addView(avatarView, new LayoutParams(160, 160));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(24, 0, 0, 0);
        nameView = new TextView(context);
        nameView.setTextSize(18);
        nameView.setTextColor(0xFF333333);
        names.addView(nameView);
        medalLl = new LinearLayout(context);
        iconView = new LinearLayout(context);
        // The icon row is nested in the medal row, which is the second line of the name column.
        medalLl.addView(iconView);
        names.addView(medalLl);
        head.addView(names);
        addView(head);
        tvDescribeMyself = new TextView(context);
        tvDescribeMyself.setPadding(0, 16, 0, 0);
        addView(tvDescribeMyself);
        dataCountView = new TextView(context);
        dataCountView.setTextColor(0xFF999999);
        dataCountView.setPadding(0, 16, 0, 0);
        addView(dataCountView);
        tagDividerLine = new View(context);
        tagDividerLine.setBackgroundColor(0xFFE5E5E5);
        // -1 is MATCH_PARENT and the height is 1 pixel, so this is a full-width hairline.
        addView(tagDividerLine, new LayoutParams(-1, 1));
        tagTitleView = new TextView(context);
        addView(tagTitleView);
        tagMultiLineFlowLayout = new FlowLayout(context);
        // Full width and WRAP_CONTENT height, so the panel grows to fit however many lines of tags
        // the flow layout wraps into.
        addView(tagMultiLineFlowLayout, new LayoutParams(-1, -2));
    }

    public ImageView getAvatarView() {
        return avatarView;
    }

    public TextView getNameView() {
        return nameView;
    }

    /** The level and medal icons beside the name. */
    public LinearLayout getIconView() {
        return iconView;
    }

    public TextView getTvDescribeMyself() {
        return tvDescribeMyself;
    }

    public TextView getDataCountView() {
        return dataCountView;
    }

    public LinearLayout getMedalLl() {
        return medalLl;
    }

    public View getTagDividerLine() {
        return tagDividerLine;
    }

    public TextView getTagTitleView() {
        return tagTitleView;
    }

    public FlowLayout getTagMultiLineFlowLayout() {
        return tagMultiLineFlowLayout;
    }

    @Override
    public View getView() {
        // Returns the panel so the framework attaches this view directly.
        return this;
    }
}
