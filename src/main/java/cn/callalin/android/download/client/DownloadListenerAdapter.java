package cn.callalin.android.download.client;

import android.content.ComponentName;
import android.os.IBinder;

import cn.callalin.android.download.DownloadProgress;
import cn.callalin.android.download.DownloadStatusChange;

import java.util.List;

/**
 * Receives the download service's events on the main thread; override what is needed.
 */
public abstract class DownloadListenerAdapter {
    /**
     * Called once the listener is registered with the running service.
     */
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    public void onDownloadStatusChange(DownloadStatusChange statusChange) {
    }

    public void onDownloadProgressChange(List<DownloadProgress> list) {
    }

    public void onDownloadCompleted(long id) {
    }

    public void onDownloadRemoved(long id) {
    }
}
