/*
 * Checks a submit tap before starting a recommendation: the title may be empty but not longer than
 * 40 characters, and a subject must be selected. Passing both, it shows the loading tips and hands
 * the selected id, topic id, title and location data to the presenter.
 */
package cn.callalin.android.saturn.subject.recommend.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.callalin.android.saturn.core.utils.SaturnTipsType;
import cn.callalin.android.saturn.core.utils.TipsHelper;
import cn.callalin.android.saturn.owners.model.ActionLink;

class RecommendSubmitClickListener implements View.OnClickListener {
    final RecommendSubjectFragment fragment;

    RecommendSubmitClickListener(RecommendSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String content = fragment.titleEditText.getText().toString();
        // Example: a 41-character title toasts a limit warning and returns; an empty title skips
        // the length check and is submitted as an empty string.
        if (!TextUtils.isEmpty(content) && content.length() > 40) {
            Toast.makeText(fragment.getActivity(), "标题不能超过40个字", Toast.LENGTH_SHORT).show();
            return;
        }

        ActionLink selectedLink = fragment.selectedLink;
        if (selectedLink == null) {
            Toast.makeText(fragment.getActivity(), "请选择一个主题", Toast.LENGTH_SHORT).show();
            return;
        }

        TipsHelper.show(fragment.loadingLayout, SaturnTipsType.LOADING);
        fragment.presenter.recommendToTopic(selectedLink.getId(), fragment.topicId, content, fragment.locationData);
    }
}
