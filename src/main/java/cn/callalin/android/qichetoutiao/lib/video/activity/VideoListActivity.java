/*
 * Shows one VideoListFragment configured from intent extras: a static launcher packs the extras,
 * initView turns them into fragment arguments through createArguments and picks the header
 * controls by list type. Type 0 shows a download-manager entry and a free-space label; any other
 * type shows the edit button, which the two listener classes and onBackPressed use together to
 * enter and leave the fragment's edit mode. The free-space text is set during creation and
 * refreshed on every resume.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.ActivityUtils;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.download.VideoFileUtils;
import cn.callalin.android.qichetoutiao.lib.download.fragment.VideoListFragment;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;
import cn.callalin.android.qichetoutiao.lib.video.service.DownloadMonitorService;

import java.io.Serializable;
import java.util.List;

public class VideoListActivity extends CallalinActivity {

    /**
     * Assigned only when the list type is non-zero; it stays null for type 0, which is why
     * resetEditButton checks it.
     */
    TextView deleteButton;
    /**
     * Assigned only for list type 0; updateFreeSpace returns early while it is null.
     */
    private TextView fileSize;
    VideoListFragment fragment;

    @NonNull
    private Bundle createArguments(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("__extra_list_type__", type);
        // A missing we-media id is forwarded as 0 and a missing URL as null.
        bundle.putLong("__extra_we_media_id__", getIntent().getLongExtra("__extra_we_media_id__", 0));
        bundle.putString("__extra_download_url__", getIntent().getStringExtra("__extra_download_url__"));

        List<VideoDownload> data = (List<VideoDownload>) getIntent().getSerializableExtra("__extra_video_download_list__");
        // The list is copied only when non-empty, as in launchList, so the fragment finds no list
        // key for both null and empty lists.
        if (CollectionUtils.isNotEmpty(data)) {
            bundle.putSerializable("__extra_video_download_list__", (Serializable) data);
        }

        return bundle;
    }

    private void updateFreeSpace() {
        if (fileSize == null) return;

        // A null result leaves the previous label text in place.
        String wd = VideoFileUtils.getAvailableSpace();
        if (wd != null) {
            this.fileSize.setText("剩余" + wd + "可用");
        }
    }

    /**
     * Restores the edit label and hides the button; does nothing for type 0, where the button is
     * never looked up.
     */
    public void resetEditButton() {
        if (deleteButton != null) {
            this.deleteButton.setText("编辑");
            this.deleteButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void initView() {
        String title = getIntent().getStringExtra("__extra_title__");
        if (StringUtils.isEmpty(title)) {
            title = "选择视频";
        }
        ((TextView) findViewById(R.id.top_title)).setText(title);

        fragment = new VideoListFragment();
        // launchForWeMedia sets no type, so those screens take the default type-0 path below.
        int type = getIntent().getIntExtra("__extra_list_type__", 0);
        Bundle bundle = createArguments(type);
        fragment.setArguments(bundle);
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
        // state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
        if (type == 0) {
            View download = findViewById(R.id.download_manager);
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(new DownloadManagerClickListener(this));
            fileSize = (TextView) findViewById(R.id.video_size);
            updateFreeSpace();
        } else {
            this.deleteButton = (TextView) findViewById(R.id.btn_delete);
            deleteButton.setVisibility(View.VISIBLE);
            this.deleteButton.setOnClickListener(new VideoListEditClickListener(this));
        }
        findViewById(R.id.top_back).setOnClickListener(new VideoListBackClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // In edit mode a back press only clears the selection, leaves edit mode and resets the
        // label; otherwise the normal back handling closes the screen.
        if (fragment != null) {
            if (fragment.isEditMode()) {
                this.fragment.clearSelection();
                this.fragment.toggleEditMode();
                this.deleteButton.setText("编辑");
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_video_list);
        // Started before initView; starting a service that is already running only delivers
        // another start command to it.
        startService(new Intent(this, DownloadMonitorService.class));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the free-space label on each resume, so it reflects space used or freed while
        // the screen was in the background.
        updateFreeSpace();
    }

    public static void launchList(Context context, int type, String title, List<VideoDownload> data) {
        Intent intent = new Intent(context, VideoListActivity.class);

        if (StringUtils.isNotEmpty(title)) {
            intent.putExtra("__extra_title__", title);
        }
        // Null or empty lists are left out entirely; the list object must also be Serializable at
        // runtime, or the cast throws.
        if (CollectionUtils.isNotEmpty(data)) {
            intent.putExtra("__extra_video_download_list__", (Serializable) data);
        }
        intent.putExtra("__extra_list_type__", type);
        if (!ActivityUtils.isActivityContext(context)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchForWeMedia(Context context, long weMediaId, String downloadUrl) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("__extra_we_media_id__", weMediaId);
        intent.putExtra("__extra_download_url__", downloadUrl);
        if (!ActivityUtils.isActivityContext(context)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public String getStatName() {
        return "视频列表页面";
    }
}
