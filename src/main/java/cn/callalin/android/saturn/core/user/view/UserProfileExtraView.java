/*
 * Builds a horizontal row of two equal-width columns in code, each a centered number text over a
 * title text; the four texts are public final fields so a binder can set them directly.
 */
package cn.callalin.android.saturn.core.user.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * Two counts side by side, each over its title.
 */
public class UserProfileExtraView extends LinearLayout implements MvpView {
    public final TextView firstDataView;
    public final TextView firstTitleView;
    public final TextView secondDataView;
    public final TextView secondTitleView;

    public UserProfileExtraView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setPadding(0, 16, 0, 16);
        firstDataView = new TextView(context);
        firstTitleView = new TextView(context);
        column(firstDataView, firstTitleView);
        secondDataView = new TextView(context);
        secondTitleView = new TextView(context);
        column(secondDataView, secondTitleView);
    }

    /**
     * Width 0 with weight 1 gives each column half the row; columns are appended in call order, so
     * the first call makes the left column.
     */
    private void column(TextView data, TextView title) {
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        data.setTextSize(17);
        column.addView(data);
        title.setTextColor(0xFF999999);
        column.addView(title);
        addView(column, new LayoutParams(0, -2, 1));
    }

    @Override
    public View getView() {
        return this;
    }
}
