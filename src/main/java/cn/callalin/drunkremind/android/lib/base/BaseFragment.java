/*
 * Template for fragments: the subclass supplies the view and initData. Arguments are read in
 * onCreate, before any view exists.
 */
package cn.callalin.drunkremind.android.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.core.config.StatFragment;

/**
 * Arguments go to restoreArguments, the view comes from createContentView, then initData fills it.
 */
public abstract class BaseFragment extends StatFragment {
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    public void restoreArguments(Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, so fields restored here survive view recreation.
        if (getArguments() != null) {
            restoreArguments(getArguments());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is only a layout parent; subclasses inflate with attachToRoot false.
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after createContentView has returned, so fields set while building the view are
        // ready. It runs again each time the view is recreated.
        initData();
    }
}
