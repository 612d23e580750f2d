package cn.callalin.android.saturn.core.view;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A like button: its count, and whether it can still be pressed.
 */
public interface ZanView extends MvpView {
    void setZanCount(String count);

    void setZanble(boolean zanable);
}
