package cn.callalin.drunkremind.android.lib.base.mvp;

/**
 * A view a presenter drives.
 */
public interface MvpView {
}
