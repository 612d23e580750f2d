/*
 * Builds a fragment's view from a layout resource and starts its first load as soon as the view
 * exists. onCreateView inflates getLayoutResId() without attaching it, passes it to onInflated and
 * keeps it for findViewById; onViewCreated then calls retry, which runs onLoadingStart before
 * onStartLoading, so a subclass can show its loading state before the work begins.
 */
package lib.core.ui.base.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.core.config.StatFragment;

/**
 * Inflates getLayoutResId(), hands the view to onInflated, then starts loading once. retry()
 * shows the loading state and loads again.
 */
public abstract class BaseLoadFragment extends StatFragment {
    private View contentView;

    protected abstract int getLayoutResId();

    protected abstract void onInflated(View view, Bundle savedInstanceState);

    protected abstract void onStartLoading();

    public void onLoadingStart() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutResId(), container, false);
        onInflated(contentView, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        retry();
    }

    public View findViewById(int id) {
        // Gives null before onCreateView has run.
        return contentView == null ? null : contentView.findViewById(id);
    }

    public void retry() {
        onLoadingStart();
        onStartLoading();
    }

    @Override
    public String getStatName() {
        return getClass().getSimpleName();
    }
}
