/*
 * Turns a PK topic's extra data, a JSON SelectCarHelpForm parsed with fastjson, into one line of
 * needs on a TextView, and hides the view when no needs are found.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import cn.callalin.android.saturn.core.api.data.form.SelectCarHelpForm;
import cn.callalin.android.saturn.core.model.CarVoteModel;

/**
 * The asker's needs in a PK topic (its form's wishes and the needs written out); hidden when
 * there are none.
 */
class DemandPresenter {
    private final TextView view;

    DemandPresenter(TextView view) {
        this.view = view;
    }

    void bind(CarVoteModel model) {
        String extraData = model.getTopicData().getExtraData();
        // Empty or null extra data means no form, and so no needs.
        SelectCarHelpForm form = TextUtils.isEmpty(extraData) ? null : JSON.parseObject(extraData, SelectCarHelpForm.class);
        StringBuilder sb = new StringBuilder();
        if (form != null) {
            for (SelectCarHelpForm.TagItem item : form.getTagList()) {
                sb.append(item.getValue()).append("  ");
            }
            if (!TextUtils.isEmpty(form.getExtraNeeds())) {
                sb.append(form.getExtraNeeds());
            }
        }
        // trim drops the two trailing spaces left when there are no extra needs. Example: tags SUV
        // and Auto alone give "需求：SUV  Auto".
        view.setText(sb.length() == 0 ? "" : "需求：" + sb.toString().trim());
        view.setVisibility(sb.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
