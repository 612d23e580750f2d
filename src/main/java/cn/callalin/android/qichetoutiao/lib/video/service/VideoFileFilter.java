/*
 * Accepts regular files whose first bytes pass the service's isVideoFile check, reached through
 * the runnable's callback; directories are rejected before any read.
 */
package cn.callalin.android.qichetoutiao.lib.video.service;

import java.io.File;
import java.io.FileFilter;

/** The video files of an unpacked archive. */
class VideoFileFilter implements FileFilter {
    final VideoExtractRunnable runnable;

    VideoFileFilter(VideoExtractRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean accept(File file) {
        return file.isFile() && runnable.callback.service.isVideoFile(file);
    }
}
