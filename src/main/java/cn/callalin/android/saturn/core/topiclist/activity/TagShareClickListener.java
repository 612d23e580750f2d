/*
 * Click handler that logs a share event with the loaded tag's id and type, then starts sharing
 * with that tag's logo, id, type and label name.
 */
package cn.callalin.android.saturn.core.topiclist.activity;

import android.view.View;

import cn.callalin.android.saturn.core.utils.SaturnShareUtils;
import cn.callalin.android.saturn.tracking.logger.StatLogger;

class TagShareClickListener implements View.OnClickListener {
    final TagDetailActivity activity;

    TagShareClickListener(TagDetailActivity tagDetailActivity) {
        this.activity = tagDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Until the tag detail has been loaded onto the activity, the click does nothing.
        if (this.activity.tagDetailJsonData != null) {
            // Any exception from logging is printed and swallowed, so the share call below still
            // runs.
            try {
                StatLogger.onEvent("标签页-点击分享", String.valueOf(this.activity.tagDetailJsonData.getTagId()), String.valueOf(this.activity.tagDetailJsonData.getTagType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            SaturnShareUtils.shareTag(this.activity.tagDetailJsonData.getLogo(), this.activity.tagDetailJsonData.getTagId(), this.activity.tagDetailJsonData.getTagType(), this.activity.tagDetailJsonData.getLabelName());
        }
    }
}
