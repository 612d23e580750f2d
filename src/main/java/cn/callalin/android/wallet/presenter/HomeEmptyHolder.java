package cn.callalin.android.wallet.presenter;

import cn.callalin.android.ui.framework.mvp.BasePresenter;
import cn.callalin.android.wallet.model.HomeEmptyModel;
import cn.callalin.android.wallet.view.HomeEmptyView;

/**
 * The row shown when there are no transactions; its text is in its layout.
 */
public class HomeEmptyHolder extends BasePresenter<HomeEmptyView, HomeEmptyModel> {

    public HomeEmptyHolder(HomeEmptyView view) {
        super(view);
    }

    @Override
    public void bind(HomeEmptyModel model) {
    }
}
