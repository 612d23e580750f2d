package cn.callalin.android.core.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.core.annotation.Injector;

/**
 * A fragment with a statistics name. A class with @ContentView gets that layout as its view, then
 * @ViewById, @Click and @AfterViews are applied.
 */
public abstract class StatFragment extends CallalinFragment {

    public abstract String getStatName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = Injector.contentLayout(this, inflater.getContext());
        return layout != 0 ? inflater.inflate(layout, container, false) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Injector.injectViews(this, view);
    }
}
