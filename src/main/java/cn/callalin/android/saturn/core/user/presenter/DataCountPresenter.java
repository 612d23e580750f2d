/*
 * Writes the user's follow, fan and topic counts into one text view as a single line; the model's
 * user must be non-null, as it is read without a check.
 */
package cn.callalin.android.saturn.core.user.presenter;

import android.widget.TextView;

import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;
import cn.callalin.android.saturn.sdk.data.UserJsonData;

public class DataCountPresenter {
    private final TextView view;

    public DataCountPresenter(TextView view) {
        this.view = view;
    }

    public void bindData(UserProfileTopViewModel model) {
        UserJsonData user = model.getUserJsonData();
        view.setText("关注 " + user.getFollowCount() + "   粉丝 " + user.getFansCount() + "   话题 " + user.getTopicCount());
    }
}
