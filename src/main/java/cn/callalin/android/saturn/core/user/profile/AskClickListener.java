/*
 * Opens the publish-topic dialog from the profile's empty ask list after logging a click. The
 * dialog is limited to a single business type.
 */
package cn.callalin.android.saturn.core.user.profile;

import android.view.View;

import cn.callalin.android.saturn.core.newly.topic.widget.PublishTopicDialog;
import cn.callalin.android.saturn.platform.SaturnManager;
import cn.callalin.android.saturn.support.stat.EventStatistics;

import java.util.ArrayList;
import java.util.List;

class AskClickListener implements View.OnClickListener {
    final UserProfileAskEmptyPresenter userProfileAskEmptyPresenter;

    AskClickListener(UserProfileAskEmptyPresenter userProfileAskEmptyPresenter) {
        this.userProfileAskEmptyPresenter = userProfileAskEmptyPresenter;
    }

    @Override
    public void onClick(View v) {
        EventStatistics.logEvent("个人中心-点击问答-点击提问");
        List<Integer> bizTypeList = new ArrayList<>();
        // The list holds only the business type 105, so the dialog gets just that one type.
        bizTypeList.add(Integer.valueOf(105));
        // Each click builds a new dialog from the click view's context and the global publish
        // config.
        new PublishTopicDialog(v.getContext(), SaturnManager.getInstance().getConfig().publishTopicConfig, bizTypeList).show();
    }
}
