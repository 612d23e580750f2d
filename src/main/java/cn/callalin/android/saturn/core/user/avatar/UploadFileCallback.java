/*
 * Receives the file produced by FileUploader and hands it to AvatarUploader.upload, which starts
 * the network task only while the activity is still alive.
 */
package cn.callalin.android.saturn.core.user.avatar;

import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;

class UploadFileCallback implements ReportTaskBase.ReportCallback<ImageFileHolder> {
    private final AvatarUploader uploader;

    UploadFileCallback(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResult(ImageFileHolder holder) {
        uploader.upload(holder.getFile());
    }
}
