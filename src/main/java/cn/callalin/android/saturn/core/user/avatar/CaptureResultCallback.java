/*
 * Checks a camera capture result and passes a usable photo file to the uploader's FileUploader.
 */
package cn.callalin.android.saturn.core.user.avatar;

import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;

class CaptureResultCallback implements ReportTaskBase.ReportCallback<CaptureResult> {
    private final AvatarUploader uploader;

    CaptureResultCallback(AvatarUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResult(CaptureResult result) {
        // A null, non-regular or missing file is reported as a cancelled operation, passing no
        // toast text.
        if (result.getFile() == null || !result.getFile().isFile() || !result.getFile().exists()) {
            uploader.onError(null, new RuntimeException("取消操作"));
            return;
        }
        uploader.fileUploader.start(result.getFile(), uploader.choice);
    }
}
