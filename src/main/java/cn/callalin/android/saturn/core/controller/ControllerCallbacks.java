package cn.callalin.android.saturn.core.controller;

/**
 * What the fragment showing a controller tells it.
 */
public interface ControllerCallbacks {
    void onInitialized();

    void onRefreshComplete();
}
