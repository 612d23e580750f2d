/*
 * Takes the local picker's result and starts FileUploader with the first image path and the
 * uploader's current choice.
 */
package cn.callalin.android.saturn.core.user.avatar;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.topic.report.model.ReportModel;

import java.io.File;

class ReportImageCallback implements ReportTaskBase.ReportCallback<ReportModel> {
    private final AvatarUploader uploader;

    ReportImageCallback(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResult(ReportModel model) {
        // An empty list starts nothing and calls no error handler.
        if (CollectionUtils.isNotEmpty(model.getImageList())) {
            uploader.fileUploader.start(new File(model.getImageList().get(0)), uploader.choice);
        }
    }
}
