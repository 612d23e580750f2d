/*
 * Subclasses must give the layout id and initData; every other hook does nothing by default. Each
 * hook runs once per onCreate, after the superclass's onCreate.
 */
package cn.callalin.drunkremind.android.lib.base;

import android.os.Bundle;

import cn.callalin.android.core.config.CallalinActivity;

/**
 * Reads the extras, shows getLayoutId(), then runs the set-up hooks in order: views, fragment,
 * listeners, data.
 */
public abstract class BaseActivity extends CallalinActivity {
    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void readExtras(Bundle bundle) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void setupFragment(Bundle savedInstanceState) {
    }

    protected void initListener(Bundle savedInstanceState) {
    }

    /**
     * Both flags are plain defaults that subclasses may override.
     */
    protected boolean isLoginRequired() {
        return false;
    }

    protected boolean hasTitleBar() {
        return true;
    }

    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readExtras always receives a Bundle; with no extras it gets an empty one.
        readExtras(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
        // The layout is set before initView, so views can be looked up there.
        setContentView(getLayoutId());
        initView(savedInstanceState);
        setupFragment(savedInstanceState);
        initListener(savedInstanceState);
        initData();
    }
}
