/*
 * Marker type that extends MvpView without adding any method.
 */
package cn.callalin.drunkremind.android.lib.base.mvp;

public interface PagingView extends MvpView {
}
