package support.ui.framework.core.base.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * A fragment whose layout is getLayoutResId; initViews follows with the inflated view.
 */
public abstract class BaseFragment extends cn.callalin.android.core.config.BaseFragment {

    @Override
    protected void onInflated(View contentView, Bundle savedInstanceState) {
        initViews(contentView, savedInstanceState);
    }

    protected void initViews(View view, Bundle savedInstanceState) {
    }
}
