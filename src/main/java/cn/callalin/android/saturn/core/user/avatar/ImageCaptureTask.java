/*
 * Launches the system camera to write a JPEG into a fresh file in the app image directory, then
 * turns the activity result into a CaptureResult. startCapture creates the file, shares it through
 * FileProviderUtils as EXTRA_OUTPUT and starts the request. buildResult later returns that file
 * only when the result code is RESULT_OK.
 */
package cn.callalin.android.saturn.core.user.avatar;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileProviderUtils;
import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.utils.FileDirs;

import java.io.File;

public class ImageCaptureTask extends ReportTaskBase<CaptureResult> {
    /**
     * Set by startCapture and read in buildResult, so it must outlive the camera round trip.
     */
    private File imageFile;

    /**
     * 取拍照的图片。
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        data
     * @return 拍照的图片结果
     */
    private File onCaptureResult(int requestCode, int resultCode, Intent data) {
        if (1990 != requestCode) {
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        return imageFile;
    }

    /**
     * 创建一个用于保存拍照图片的文件
     *
     * @param extension file extension(type)
     * @return the file that image should be saved to.
     */
    private static File createImageFile(String extension) {
        // The name is a millisecond clock value followed by the extension, for example a long
        // number then ".jpg".
        String fileName = System.currentTimeMillis() + "." + extension;
        File dir = FileDirs.getImageDir(CallalinConfig.getContext());
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return new File(dir, fileName);
    }

    /**
     * 开始拍照
     */
    public void startCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = createImageFile("jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(CallalinConfig.getContext(), imageFile));
        startForResult(1990, intent);
    }

    @Override
    protected CaptureResult buildResult(int resultCode, Intent data) {
        // Passes the same request code that startCapture used, so the request check always passes
        // here and only the result code decides.
        File file = onCaptureResult(1990, resultCode, data);
        CaptureResult result = new CaptureResult();
        result.setFile(file);
        return result;
    }
}
