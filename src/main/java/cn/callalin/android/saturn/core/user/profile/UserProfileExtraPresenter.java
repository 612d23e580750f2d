/*
 * Fills the profile's extra section with two title-and-number pairs taken from the model.
 */
package cn.callalin.android.saturn.core.user.profile;

import cn.callalin.android.saturn.core.user.model.UserProfileExtraModel;
import cn.callalin.android.saturn.core.user.view.UserProfileExtraView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class UserProfileExtraPresenter extends BasePresenter<UserProfileExtraView, UserProfileExtraModel> {
    public UserProfileExtraPresenter(UserProfileExtraView view) {
        super(view);
    }

    /**
     * The numbers go through String.valueOf because passing a plain int to setText would be read
     * as a string resource id.
     */
    @Override
    public void bind(UserProfileExtraModel instance) {
        ((UserProfileExtraView) this.view).firstTitleView.setText(instance.firstStr);
        ((UserProfileExtraView) this.view).firstDataView.setText(String.valueOf(instance.firstData));
        ((UserProfileExtraView) this.view).secondTitleView.setText(instance.secondStr);
        ((UserProfileExtraView) this.view).secondDataView.setText(String.valueOf(instance.secondData));
    }
}
