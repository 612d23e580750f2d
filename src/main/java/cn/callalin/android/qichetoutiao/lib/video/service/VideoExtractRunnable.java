/*
 * Turns one finished download into an .mp4 in the video directory, then records and announces the
 * result. A source already recognised as video is copied as is; otherwise it is unzipped into a
 * temporary folder named after the video, and the first matching file under res/raw is copied out.
 * Success stores status 1024 and sends the extracted-success broadcast; any exception stores 2048,
 * sends the failure broadcast, removes the download from DownloadManager and shows a toast. The
 * downloaded file and the temporary folder are deleted in every case.
 */
package cn.callalin.android.qichetoutiao.lib.video.service;

import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.download.DownloadEntity;
import cn.callalin.android.download.client.DownloadManager;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadStore;
import cn.callalin.android.qichetoutiao.lib.download.VideoFileUtils;
import cn.callalin.android.qichetoutiao.lib.download.VideoPathUtils;

import java.io.File;
import java.io.FileNotFoundException;

class VideoExtractRunnable implements Runnable {
    final VideoDownloadCallback callback;
    final DownloadEntity downloadEntity;

    VideoExtractRunnable(VideoDownloadCallback callback, DownloadEntity downloadEntity) {
        this.callback = callback;
        this.downloadEntity = downloadEntity;
    }

    @Override
    public void run() {
        File sourceFile = new File(downloadEntity.getStorePath());
        // The video name is both the temporary folder name and the base of the output file; a name
        // of abc gives the folder abc under the extract directory and abc.mp4 under the video
        // directory.
        String zipDirParent = VideoPathUtils.getVideoName(callback.video);
        // Created before the branch so that finally can delete it on both paths, even when nothing
        // gets unzipped.
        File zipDir = FileUtils.createDir(VideoPathUtils.getExtractDir() + "/" + zipDirParent);
        try {
            // Plain video files are copied directly; anything else is an archive to unpack
            if (callback.video.getDownloadUrl().endsWith(".mp4") || callback.service.isVideoFile(sourceFile)) {
                File destFile = new File(VideoPathUtils.getVideoDir(), zipDirParent + ".mp4");
                FileUtils.copyFile(sourceFile, destFile);

                // Here saveDir is the full file path; the archive branch instead stores the
                // directory and sets fileName separately.
                callback.video.setSaveDir(destFile.getAbsolutePath());
                callback.video.setDownloadStatus(1024);
                VideoDownloadStore.getInstance().update(callback.video);

                Intent intent = new Intent("com.handsgo.jiakao.android.ACTION_EXTRACTED_SUCCESS");
                intent.putExtra("download_id", callback.video.getDownloadId());
                CallalinConfig.getContext().sendBroadcast(intent);
            } else {
                LogUtils.d("DownloadMonitorService", "extract:" + sourceFile.getAbsolutePath() + " to " + zipDir.getAbsolutePath());
                VideoFileUtils.unzip(sourceFile, zipDir);

                File rawDir = new File(zipDir, "res/raw");
                File videoParent = VideoPathUtils.getVideoDir();
                // File.listFiles gives no order guarantee, so with several matches the file taken
                // as videos[0] is not fixed.
                File[] videos = rawDir.listFiles(new VideoFileFilter(this));
                if (videos.length > 0) {
                    File videoFile = videos[0];
                    File destFile = new File(videoParent, zipDirParent + ".mp4");
                    File toDestFile = destFile.getParentFile();
                    if (!toDestFile.exists()) {
                        toDestFile.mkdirs();
                    }
                    // Any older copy is removed first so the copy lands in a freshly created file.
                    if (destFile.exists()) {
                        destFile.delete();
                    }
                    destFile.createNewFile();
                    FileUtils.copyFile(videoFile, destFile);
                    callback.video.setFileName(destFile.getName());
                } else {
                    // Thrown so an archive without a video takes the same failure path as any
                    // other error.
                    throw new FileNotFoundException("no video file in " + rawDir.getAbsolutePath());
                }
                callback.video.setSaveDir(videoParent.getAbsolutePath());
                callback.video.setDownloadStatus(1024);
                VideoDownloadStore.getInstance().update(callback.video);

                Intent intent = new Intent("com.handsgo.jiakao.android.ACTION_EXTRACTED_SUCCESS");
                intent.putExtra("download_id", callback.video.getDownloadId());
                CallalinConfig.getContext().sendBroadcast(intent);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            LogUtils.e("默认替换", e1);
            callback.video.setDownloadStatus(2048);
            VideoDownloadStore.getInstance().update(callback.video);

            Intent intent = new Intent("com.handsgo.jiakao.android.ACTION_EXTRACTED_FAILED");
            intent.putExtra("download_id", callback.video.getDownloadId());
            CallalinConfig.getContext().sendBroadcast(intent);
            DownloadManager.getInstance().remove(callback.video.getDownloadId());
            ToastUtils.showToast("非常抱歉,解压视频失败,请您重试！");
        } finally {
            // Runs on success and on failure alike, so once this returns the original download no
            // longer exists on disk.
            FileUtils.deleteFile(sourceFile);
            FileUtils.deleteDir(zipDir);
        }
    }
}
