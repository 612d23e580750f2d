/*
 * Binds the user profile header by splitting it into six child presenters, each built once in the
 * constructor around one sub-view of the header. bind passes the same model to every child, clears
 * any click listener on the header root and wires the medal row to a new MedalClickListener. The
 * children therefore exist before any bind call.
 */
package cn.callalin.android.saturn.core.user.profile;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;
import cn.callalin.android.saturn.core.user.presenter.DataCountPresenter;
import cn.callalin.android.saturn.core.user.presenter.DescribeMyselfPresenter;
import cn.callalin.android.saturn.core.user.presenter.UserAvatarPresenter;
import cn.callalin.android.saturn.core.user.presenter.UserIconPresenter;
import cn.callalin.android.saturn.core.user.presenter.UserNamePresenter;
import cn.callalin.android.saturn.core.user.presenter.UserTagPresenter;
import cn.callalin.android.saturn.core.user.view.UserProfileTopView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class UserProfileTopPresenter extends BasePresenter<UserProfileTopView, UserProfileTopViewModel> {
    private final UserIconPresenter iconPresenter;
    private final UserNamePresenter namePresenter;
    private final UserAvatarPresenter avatarPresenter;
    private final DescribeMyselfPresenter describePresenter;
    private final DataCountPresenter dataCountPresenter;
    private final UserTagPresenter tagPresenter;

    public UserProfileTopPresenter(UserProfileTopView view) {
        super(view);
        // The current activity is read from CallalinConfig when this presenter is constructed, so
        // the icon presenter keeps the activity that was current at that moment.
        this.iconPresenter = new UserIconPresenter(view.getIconView(), CallalinConfig.getCurrentActivity());
        this.namePresenter = new UserNamePresenter(view.getNameView());
        this.avatarPresenter = new UserAvatarPresenter(view.getAvatarView());
        this.describePresenter = new DescribeMyselfPresenter(view.getTvDescribeMyself());
        this.dataCountPresenter = new DataCountPresenter(view.getDataCountView());
        this.tagPresenter = new UserTagPresenter(view.getTagDividerLine(), view.getTagTitleView(), view.getTagMultiLineFlowLayout());
    }

    @Override
    public void bind(UserProfileTopViewModel model) {
        // The same model instance goes to all six children, in this fixed order.
        this.namePresenter.bindData(model);
        this.iconPresenter.bindData(model);
        this.avatarPresenter.bindData(model);
        this.describePresenter.bindData(model);
        this.dataCountPresenter.bindData(model);
        this.tagPresenter.bindData(model);
        // Removes any listener set earlier on the header root.
        this.view.setOnClickListener(null);
        // A new listener is created on each bind, so the medal row always uses the most recently
        // bound model.
        this.view.getMedalLl().setOnClickListener(new MedalClickListener(this, model));
    }
}
