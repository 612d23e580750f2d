/*
 * On click, builds a navigation URL from a fixed subject home address, adds the topic's subject id
 * as the subjectId query parameter and passes the string to Navigator.navigate.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.net.Uri;
import android.view.View;

import cn.callalin.android.core.navigation.Navigator;

class SubjectHomeClickListener implements View.OnClickListener {
    final TopicDetailMiscPresenter presenter;

    SubjectHomeClickListener(TopicDetailMiscPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        Uri.Builder builder = Uri.parse("http://app.nav.example/subject/home").buildUpon();
        // The subject id is read at click time; for id 42 the built string ends with
        // "?subjectId=42".
        builder.appendQueryParameter("subjectId", "" + presenter.commonViewModel.topicData.getSubjectId());
        Navigator.navigate(builder.build().toString());
    }
}
