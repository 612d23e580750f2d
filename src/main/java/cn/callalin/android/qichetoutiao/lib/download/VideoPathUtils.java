/*
 * Gives offline videos their places: a video folder under the app's files dir, created on each
 * call, an extraction path under the cache dir that is only built, and a name of "video_" plus the
 * id.
 */
package cn.callalin.android.qichetoutiao.lib.download;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

import java.io.File;

/** Where offline videos are unpacked and kept. */
public class VideoPathUtils {
    public static File getVideoDir() {
        File dir = new File(CallalinConfig.getContext().getFilesDir(), "toutiao/video");
        dir.mkdirs();
        return dir;
    }

    public static String getExtractDir() {
        return new File(CallalinConfig.getContext().getCacheDir(), "toutiao/extract").getAbsolutePath();
    }

    public static String getVideoName(VideoDownload video) {
        return "video_" + video.getId();
    }
}
