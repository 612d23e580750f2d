/*
 * Opens a tag page from the profile's empty ask list. A positive tag id in the model opens that
 * tag by id; otherwise a fixed tag is opened through TagDetailParams.
 */
package cn.callalin.android.saturn.core.user.profile;

import android.view.View;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;
import cn.callalin.android.saturn.core.user.model.UserProfileAskEmptyModel;

class TagClickListener implements View.OnClickListener {
    final UserProfileAskEmptyPresenter userProfileAskEmptyPresenter;
    final UserProfileAskEmptyModel model;

    TagClickListener(UserProfileAskEmptyPresenter userProfileAskEmptyPresenter, UserProfileAskEmptyModel userProfileAskEmptyModel) {
        this.userProfileAskEmptyPresenter = userProfileAskEmptyPresenter;
        this.model = userProfileAskEmptyModel;
    }

    @Override
    public void onClick(View v) {
        // A tag id of 0 or any negative value takes the fallback branch, while an id of 12 would
        // open tag 12.
        if (this.model.getTagId() > 0) {
            TagDetailNavigator.openTagById(this.model.getTagId());
        } else {
            // fixed fallback tag when the model carries no tag id
            TagDetailNavigator.openTagDetail(new TagDetailParams(34096L));
        }
    }
}
