package cn.callalin.android.saturn.module.topic.detail;

/**
 * A row's part that holds listeners until the page lets it go.
 */
public interface ReleasableView {
    void release();
}
