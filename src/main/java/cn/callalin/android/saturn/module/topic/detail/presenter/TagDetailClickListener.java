/*
 * On click, opens TagDetailActivity with a TagDetailParams for the tag id on the misc model's
 * topic data, launched from the clicked view's context. The model is the one captured when the
 * listener was made, so a later rebind of the presenter with another model does not change where
 * this listener leads.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailMiscViewModel;
import cn.callalin.android.saturn.core.topiclist.activity.TagDetailActivity;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;

class TagDetailClickListener implements View.OnClickListener {
    final TopicDetailMiscViewModel miscModel;
    final TopicDetailMiscPresenter presenter;

    TagDetailClickListener(TopicDetailMiscPresenter presenter, TopicDetailMiscViewModel miscModel) {
        this.presenter = presenter;
        this.miscModel = miscModel;
    }

    @Override
    public void onClick(View view) {
        TagDetailParams params = new TagDetailParams(miscModel.topicData.getTagId());
        TagDetailActivity.launch(view.getContext(), params);
    }
}
