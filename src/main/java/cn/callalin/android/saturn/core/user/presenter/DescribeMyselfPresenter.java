/*
 * Shows the user's description, or, when it is empty, one of two fallback texts: a prompt to the
 * page owner in host mode, another text for visitors.
 */
package cn.callalin.android.saturn.core.user.presenter;

import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;

public class DescribeMyselfPresenter {
    private final TextView view;

    public DescribeMyselfPresenter(TextView view) {
        this.view = view;
    }

    public void bindData(UserProfileTopViewModel model) {
        String description = model.getUserJsonData().getDescription();
        view.setText(StringUtils.isEmpty(description) ? (model.isHostMode() ? "介绍一下自己吧" : "这个人很懒，什么都没写") : description);
    }
}
