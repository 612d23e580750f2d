package cn.callalin.android.saturn.core.view;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * The "more cars" part of a PK vote.
 */
public interface MoreCarVoteView extends MvpView {
}
