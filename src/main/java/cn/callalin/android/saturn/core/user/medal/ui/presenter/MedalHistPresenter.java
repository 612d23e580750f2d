/*
 * Binds a user's medal list as a read-only section titled "获得记录", showing "暂无获得记录" when the list
 * is null or empty.
 */
package cn.callalin.android.saturn.core.user.medal.ui.presenter;

import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalHistView;

public class MedalHistPresenter extends MedalListPresenter<MedalHistView, UserMedalModel> {
    public MedalHistPresenter(MedalHistView view) {
        super(view);
    }

    @Override
    public void bind(UserMedalModel model) {
        show("获得记录", "暂无获得记录", medals(model), false);
    }
}
