package app.framework.ui.mvp.base.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment whose layout's views are looked up in initView.
 */
public abstract class BaseFragment extends cn.callalin.android.core.config.BaseFragment {

    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        initView(contentView, savedInstanceState);
    }
}
