/*
 * Extends the download list with an edit mode in which row taps toggle a selection instead of
 * running the parent's action, and the delete button removes every selected video. Each deletion
 * cancels the video's download, deletes its file or save folder and drops its record; then a
 * delete action is broadcast, edit mode is toggled and the list reloads. The parent reads editMode
 * and checked through isSelecting and isChecked, so every change calls notifyDataSetChanged to
 * redraw the rows.
 */
package cn.callalin.android.qichetoutiao.lib.download.fragment;

import android.content.Intent;
import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.FileUtils;
import cn.callalin.android.download.client.DownloadManager;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadManager;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;
import cn.callalin.android.qichetoutiao.lib.videolist.VideoDownloadFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Offline videos that can be edited: in edit mode rows are selected and deleted together, files
 * and downloads with them.
 */
public class VideoListFragment extends VideoDownloadFragment {
    private boolean editMode;
    /**
     * Membership uses the list's equals lookup, so contains and remove depend on how VideoDownload
     * defines equality.
     */
    private final List<VideoDownload> checked = new ArrayList<>();

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.delete).setOnClickListener(v -> deleteSelected());
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        getView().findViewById(R.id.delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter().notifyDataSetChanged();
    }

    public void clearSelection() {
        checked.clear();
        adapter().notifyDataSetChanged();
    }

    private android.widget.BaseAdapter adapter() {
        return (android.widget.BaseAdapter) listView.getAdapter();
    }

    @Override
    protected boolean isSelecting() {
        return editMode;
    }

    @Override
    protected void onRowClick(VideoDownload video) {
        if (!editMode) {
            super.onRowClick(video);
            return;
        }
        // remove returns false when the video wasn't selected, so one tap adds it and the next tap
        // removes it.
        if (!checked.remove(video)) {
            checked.add(video);
        }
        adapter().notifyDataSetChanged();
    }

    @Override
    protected boolean isChecked(VideoDownload video) {
        return checked.contains(video);
    }

    private void deleteSelected() {
        for (VideoDownload video : checked) {
            if (video.getDownloadId() > 0) {
                DownloadManager.getInstance().remove(video.getDownloadId());
            }
            if (video.getSaveDir() != null) {
                // With no file name, the whole save folder is deleted.
                File file = video.getFileName() == null ? new File(video.getSaveDir()) : new File(video.getSaveDir(), video.getFileName());
                FileUtils.deleteFile(file);
            }
            VideoDownloadManager.getInstance().deleteById(video.getId());
        }
        // Cleared only after the loop, since removing from checked while iterating over it would
        // throw ConcurrentModificationException.
        checked.clear();
        CallalinConfig.getContext().sendBroadcast(new Intent("cn.callalin.android.qichetoutiao.ACTION_DELETE_VIDEO"));
        toggleEditMode();
        refresh();
    }
}
