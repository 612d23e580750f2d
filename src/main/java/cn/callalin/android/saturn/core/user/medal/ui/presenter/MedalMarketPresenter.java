/*
 * Binds a medal list as a read-only section titled "勋章馆", showing "暂无勋章" when the list is null or
 * empty.
 */
package cn.callalin.android.saturn.core.user.medal.ui.presenter;

import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalMarketView;

public class MedalMarketPresenter extends MedalListPresenter<MedalMarketView, UserMedalModel> {
    public MedalMarketPresenter(MedalMarketView view) {
        super(view);
    }

    @Override
    public void bind(UserMedalModel model) {
        show("勋章馆", "暂无勋章", medals(model), false);
    }
}
