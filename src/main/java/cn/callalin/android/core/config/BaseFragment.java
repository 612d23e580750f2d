package cn.callalin.android.core.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment whose view is the layout getLayoutResId names; onInflated follows with the view.
 */
public abstract class BaseFragment extends StatFragment {

    protected View contentView;

    /**
     * 0 leaves the view to onCreateView of a subclass or to @ContentView.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected void onInflated(View contentView, Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayoutResId();
        return layout != 0 ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        contentView = view;
        super.onViewCreated(view, savedInstanceState);
        onInflated(view, savedInstanceState);
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
