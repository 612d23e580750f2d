/*
 * Binds another user's medals as a read-only section whose title and empty text both begin with
 * the username: a name X gives the title "X的勋章".
 */
package cn.callalin.android.saturn.core.user.medal.ui.presenter;

import cn.callalin.android.saturn.core.user.medal.mvp.model.UserMedalModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.OtherOwnMedalView;

public class OtherOwnMedalPresenter extends MedalListPresenter<OtherOwnMedalView, UserMedalModel> {
    public OtherOwnMedalPresenter(OtherOwnMedalView view) {
        super(view);
    }

    @Override
    public void bind(UserMedalModel model) {
        show(model.getUsername() + "的勋章", model.getUsername() + "还没有勋章", medals(model), false);
    }
}
