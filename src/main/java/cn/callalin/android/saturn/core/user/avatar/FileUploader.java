package cn.callalin.android.saturn.core.user.avatar;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.user.clip.ClipActivity;
import cn.callalin.android.saturn.core.user.clip.ClipImageHelper;

/**
 * Has a picture cut to a square avatar; the result holds the cut file (null when cancelled).
 */
public class FileUploader extends ReportTaskBase<ImageFileHolder> {

    /**
     * choice: the cut page's left button ("重拍" or "取消").
     */
    public void start(File file, String choice) {
        Intent intent = new Intent(CallalinConfig.getContext(), ClipActivity.class);
        intent.setData(Uri.fromFile(file));
        intent.putExtra("__extra_left_photo_text__", choice);
        startForResult(1989, intent);
    }

    @Override
    protected ImageFileHolder buildResult(int resultCode, Intent data) {
        ImageFileHolder holder = new ImageFileHolder();
        holder.setFile(ClipImageHelper.getClipResult(1989, resultCode, data));
        return holder;
    }
}
