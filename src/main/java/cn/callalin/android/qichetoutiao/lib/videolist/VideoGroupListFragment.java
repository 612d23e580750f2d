/*
 * Shows downloaded videos grouped by getWeMediaId. onInflated registers a broadcast receiver,
 * builds the list view with a VideoGroupAdapter and loads the data. loadData rebuilds a map from
 * id string to videos, plus an ordered list of group models, each made from the first video seen
 * for its id. Either of two broadcast actions triggers a full reload, and a row click opens
 * VideoListActivity with that group's videos. The receiver is registered on CallalinConfig's
 * context and unregistered in onDestroy, so those two calls must stay paired.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import cn.callalin.android.core.config.BaseFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.download.VideoDownloadManager;
import cn.callalin.android.qichetoutiao.lib.download.adapter.VideoGroupAdapter;
import cn.callalin.android.qichetoutiao.lib.video.activity.VideoListActivity;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoGroupModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoGroupListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private VideoGroupAdapter adapter;

    /**
     * Keys are Long.toString of getWeMediaId, and onItemClick must look groups up with the same
     * string form. Each value keeps its videos in the manager's order.
     */
    private Map<String, List<VideoDownload>> videosByGroup = new HashMap<>();
    /**
     * Keeps groups in order of each id's first appearance, which is the order the adapter shows.
     */
    private List<VideoGroupModel> groups = new ArrayList<>();

    /**
     * Created in registerReceiver2 and unregistered in onDestroy.
     */
    private VideoChangeReceiver receiver;

    private void registerReceiver2() {//添加接收广播的事件
        receiver = new VideoChangeReceiver();
        IntentFilter intentFilter = new IntentFilter("com.handsgo.jiakao.android.ACTION_EXTRACTED_SUCCESS");
        intentFilter.addAction("cn.callalin.android.qichetoutiao.ACTION_DELETE_VIDEO");
        CallalinConfig.getContext().registerReceiver(receiver, intentFilter);
    }

    private void initListView() {
        listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);
        adapter = new VideoGroupAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Both collections are emptied first, so a reload triggered by the receiver rebuilds from
     * scratch instead of appending to the old groups.
     */
    private void loadData() {
        videosByGroup.clear();
        groups.clear();
        adapter.notifyDataSetChanged();
        List<VideoDownload> videoDownloads = VideoDownloadManager.getInstance().getVideoDownloads();
        if (CollectionUtils.isNotEmpty(videoDownloads)) {
            hideNoVideoLayout();
            // The start time is used only to log how long the grouping took.
            long time = System.currentTimeMillis();

            for (VideoDownload videoDownload : videoDownloads) {
                // Example: videos a, b, c with ids 7, 9, 7 give the map {"7":[a,c], "9":[b]} and
                // the groups [model(a), model(b)].
                if (videosByGroup.containsKey(Long.toString(videoDownload.getWeMediaId()))) {
                    videosByGroup.get(Long.toString(videoDownload.getWeMediaId())).add(videoDownload);
                } else {
                    List<VideoDownload> videoDownloadList = new ArrayList<>();
                    videoDownloadList.add(videoDownload);
                    videosByGroup.put(Long.toString(videoDownload.getWeMediaId()), videoDownloadList);

                    // The group model is built from the first video of its id, so the group's
                    // display data comes from that video.
                    VideoGroupModel videoGroupModel = VideoGroupModel.fromVideoDownload(videoDownload);
                    groups.add(videoGroupModel);
                }
            }

            // Every group was added alongside its map key, so each one gets a count. Two videos,
            // for example, produce "2个视频".
            for (VideoGroupModel videoGroupModel : groups) {
                if (videosByGroup.containsKey(Long.toString(videoGroupModel.getWeMediaId()))) {
                    videoGroupModel.setVideoCount(videosByGroup.get(Long.toString(videoGroupModel.getWeMediaId())).size() + "个视频");
                }
            }
            adapter.setData(groups);
            LogUtils.d("VideoGroupListFragment", "transfer time used----->" + (System.currentTimeMillis() - time) + "ms");
        } else {
            // The groups were already cleared, so the list shows nothing under the empty layout.
            showNoVideoLayout();
        }
    }

    private void hideNoVideoLayout() {
        contentView.findViewById(R.id.no_video_layout).setVisibility(View.GONE);
    }

    /**
     * Sets the image and the tip text each time the layout is shown.
     */
    private void showNoVideoLayout() {
        contentView.findViewById(R.id.no_video_layout).setVisibility(View.VISIBLE);

        ImageView image = (ImageView) contentView.findViewById(R.id.img_no_video);
        TextView tips = (TextView) contentView.findViewById(R.id.tips_no_video);

        image.setImageResource(R.drawable.toutiao__bg_shipin_zhuanji_kong);
        tips.setText("还没有专辑视频，赶紧去下载吧！");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.toutiao__fragment_video_list;
    }

    @Override
    protected void onInflated(View rootView, Bundle savedInstanceState) {
        // initListView must run before loadData, because loadData uses the adapter created there.
        registerReceiver2();
        initListView();
        loadData();
    }

    @Override
    public void onDestroy() {
        CallalinConfig.getContext().unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's group id is turned back into the same string key to fetch its videos. The
        // constant 2 is passed to launchList as given.
        VideoGroupModel videoGroupModel = adapter.getItem(position);
        VideoListActivity.launchList(getContext(), 2, videoGroupModel.getWeMediaName(), videosByGroup.get(Long.toString(videoGroupModel.getWeMediaId())));
    }

    private class VideoChangeReceiver extends BroadcastReceiver {//接收广播的receiver

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Either action rebuilds the whole list from the manager's current downloads.
            if ("com.handsgo.jiakao.android.ACTION_EXTRACTED_SUCCESS".equals(action) || "cn.callalin.android.qichetoutiao.ACTION_DELETE_VIDEO".equals(action)) {
                loadData();
            }
        }
    }

    @Override
    public String getStatName() {
        return "视频分组列表";
    }

}
