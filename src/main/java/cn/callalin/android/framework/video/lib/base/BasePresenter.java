/*
 * Holds one attached view; getView returns null before attach and after detach.
 */
package cn.callalin.android.framework.video.lib.base;

public class BasePresenter<V> {
    private V view;

    public void attach(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public void detach() {
        view = null;
    }
}
