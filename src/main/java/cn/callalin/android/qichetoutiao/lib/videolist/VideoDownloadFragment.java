/*
 * Shows VideoDownload rows through VideoDownloadAdapter, filled by reload from one of three
 * sources chosen by list type. Type 0 loads the author's list from VideoDownloadManager behind a
 * loading dialog. Type 2 takes a serialized list from the arguments. Any other type queries the
 * current downloads off the main thread. A DownloadStatusListener is added in onViewCreated and
 * removed in onDestroy. Selection and afterDataLoaded are hooks for subclasses.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StorageUtils;
import cn.callalin.android.download.client.DownloadManager;
import cn.callalin.android.qichetoutiao.lib.BaseFragment;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadManager;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of offline videos with their download state: list type 0 an author's videos to download,
 * 1 the downloads going on, 2 the videos given. Download events update the rows as they come.
 */
public class VideoDownloadFragment extends BaseFragment {
    protected ListView listView;
    protected int listType;
    /**
     * The fragment's copy of the rows; the adapter holds its own copy, so changes here show only
     * after setData.
     */
    final List<VideoDownload> videoDownloads = new ArrayList<>();
    ProgressDialog loadingDialog;
    VideoDownloadAdapter adapter;
    private final DownloadStatusListener statusListener = new DownloadStatusListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toutiao__fragment_video_download, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, or without the key, the list shows current downloads (type 1).
        listType = getArguments() == null ? 1 : getArguments().getInt("__extra_list_type__", 1);
        listView = view.findViewById(R.id.list_view);
        adapter = new VideoDownloadAdapter();
        listView.setAdapter(adapter);
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("加载中…");
        view.findViewById(R.id.net_error_view).setOnClickListener(new ReloadClickListener(this));
        view.findViewById(R.id.toutiao__video_refresh).setOnClickListener(new RefreshClickListener(this));
        DownloadManager.getInstance().addListener(statusListener);
        reload(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DownloadManager.getInstance().removeListener(statusListener);
        loadingDialog.dismiss();
    }

    @Override
    public String getStatName() {
        return "视频下载";
    }

    /** Loads the list again from its source. */
    protected void reload(boolean showLoading) {
        videoDownloads.clear();
        // Clearing first empties the list on screen while the new data loads.
        adapter.setData(videoDownloads);
        if (listType == 0) {
            if (showLoading) {
                loadingDialog.show();
            }
            VideoDownloadManager.getInstance().loadVideos(getArguments().getLong("__extra_we_media_id__"), new DismissingLoadCallback(this));
        } else if (listType == 2) {
            // Type 2 takes the list as given and hands it straight to ListLoadCallback, with no
            // loading dialog.
            List<VideoDownload> given = (List<VideoDownload>) getArguments().getSerializable("__extra_video_download_list__");
            new ListLoadCallback(this).onSuccess(given);
        } else {
            CallalinConfig.execute(() -> {
                List<VideoDownload> list = VideoDownloadManager.getInstance().getDownloading();
                // The query runs on CallalinConfig's executor; posting through listView brings the
                // result back to the UI thread before ListLoadCallback sees it.
                listView.post(() -> new ListLoadCallback(this).onSuccess(list));
            });
        }
    }

    protected void refresh() {
        reload(false);
    }

    VideoDownload findVideoDownload(long downloadId) {
        for (VideoDownload video : videoDownloads) {
            // The downloadId > 0 test keeps rows with no download (id 0) from matching an event
            // for id 0.
            if (video.getDownloadId() == downloadId && downloadId > 0) {
                return video;
            }
        }
        return null;
    }

    void showEmptyView(int type) {
        getView().findViewById(R.id.no_video_layout).setVisibility(View.VISIBLE);
        ((ImageView) getView().findViewById(R.id.img_no_video)).setImageResource(R.drawable.toutiao__bg_shipin_zhuanji_kong);
        ((TextView) getView().findViewById(R.id.tips_no_video)).setText(type == 1 ? "没有正在下载的视频" : "暂无视频");
    }

    void hideEmptyView() {
        getView().findViewById(R.id.no_video_layout).setVisibility(View.GONE);
    }

    /**
     * Hooks for subclasses: by default nothing happens after loading, and rows are never in
     * selection mode.
     */
    protected void afterDataLoaded() {
    }

    protected boolean isSelecting() {
        return false;
    }

    protected boolean isChecked(VideoDownload video) {
        return false;
    }

    protected void onRowClick(VideoDownload video) {
        // Only a not-started row in an author list starts a download. It is marked waiting and
        // redrawn before DownloadTask runs on the executor, so the row changes at once and a
        // second tap does nothing.
        if (listType == 0 && video.getDownloadStatus() == 0) {
            video.setDownloadStatus(DownloadManager.STATUS_WAITING);
            adapter.notifyDataSetChanged();
            CallalinConfig.execute(new DownloadTask(this, video));
        }
    }

    static String stateText(VideoDownload video) {
        switch (video.getDownloadStatus()) {
            case 0:
                return "下载";
            case DownloadManager.STATUS_DOWNLOADING:
                // Integer percent, multiplied before dividing: 5,000,000 of 20,000,000 bytes gives
                // 25%. With a total of 0, the formatted current size is shown instead.
                return video.getTotalLength() > 0 ? video.getCurrentLength() * 100 / video.getTotalLength() + "%" : StorageUtils.formatSize(video.getCurrentLength());
            case DownloadManager.STATUS_PAUSED:
                return "已暂停";
            case DownloadManager.STATUS_COMPLETED:
                return "解压中";
            case DownloadManager.STATUS_FAILED:
            case VideoDownload.STATUS_EXTRACT_FAILED:
                return "失败";
            case VideoDownload.STATUS_READY:
                return "已下载";
            // Any other status, including the client's waiting one, reads as waiting.
            default:
                return "等待中";
        }
    }

    class VideoDownloadAdapter extends BaseAdapter {
        private List<VideoDownload> data = new ArrayList<>();

        void setData(List<VideoDownload> list) {
            // Copied so the fragment's list can be cleared or refilled without changing the rows
            // before the next setData.
            data = new ArrayList<>(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public VideoDownload getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.toutiao__item_video_download, parent, false);
            VideoDownload video = data.get(position);
            ((TextView) row.findViewById(R.id.title)).setText(video.getTitle());
            TextView state = row.findViewById(R.id.info);
            // In selection mode the row shows whether it is checked instead of its download state.
            state.setText(isSelecting() ? (isChecked(video) ? "已选" : "选择") : stateText(video));
            // Set on every bind because a recycled row would otherwise keep the listener of its
            // old video.
            row.setOnClickListener(v -> onRowClick(video));
            return row;
        }
    }
}
