package cn.callalin.android.ui.framework.mvp;

import android.view.View;

/**
 * A view a presenter binds models to.
 */
public interface MvpView {
    View getView();
}
