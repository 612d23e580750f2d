package cn.callalin.android.feedback.lib;

/**
 * A feedback presenter driving a view of type V.
 */
public interface BasePresenter<V> {
}
