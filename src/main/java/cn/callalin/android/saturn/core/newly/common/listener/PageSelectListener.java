package cn.callalin.android.saturn.core.newly.common.listener;

/**
 * Told when a page-wide choice (a ranking's week) is made.
 */
public abstract class PageSelectListener {
    public abstract void onSelected(int value);
}
