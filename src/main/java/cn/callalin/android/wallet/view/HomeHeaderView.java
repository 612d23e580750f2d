/*
 * Inflates the home list's header row and serves as its own MvpView for HomeHeaderHolder.
 */
package cn.callalin.android.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.callalin.android.ui.framework.mvp.MvpView;
import cn.callalin.android.wallet.R;

public class HomeHeaderView extends LinearLayout implements MvpView {

    /**
     * The two-argument constructor lets the layout inflater build it from XML.
     */
    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static HomeHeaderView newInstance(ViewGroup parent) {
        // The cast needs the layout's root to be a HomeHeaderView; attachToRoot is false, so the
        // list adds the view itself.
        return (HomeHeaderView) LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet__view_home_header, parent, false);
    }

    @Override
    public View getView() {
        return this;
    }
}
