/*
 * Hosts the offline-video manager: onCreate inflates the layout, starts DownloadMonitorService and
 * only then builds the UI, adding a VideoManagerFragment and wiring the header's edit and back
 * buttons to the two listener classes. The manager's index-1 child, cast to VideoListFragment,
 * holds the edit mode, and the header label, both listeners and the back key all consult it so
 * they stay in step.
 */
package cn.callalin.android.qichetoutiao.lib.video.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.utils.ActivityUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.download.fragment.VideoListFragment;
import cn.callalin.android.qichetoutiao.lib.download.fragment.VideoManagerFragment;
import cn.callalin.android.qichetoutiao.lib.video.service.DownloadMonitorService;

/**
 * 离线视频管理中心
 */
public class VManagerActivity extends CallalinActivity {
    /**
     * Package-visible so the edit listener can read and flip its label; assigned only in initView.
     */
    TextView deleteButton;

    /**
     * Holds the VideoManagerFragment; the listeners and onBackPressed reach its index-1 child
     * through getFragment(1).
     */
    VideoManagerFragment pagerAdapter;

    public static final void launch(Context context, String key) {
        Intent intent = new Intent(context, VManagerActivity.class);
        // A null key adds no extra, so the fragment later receives null from getStringExtra.
        if (key != null)
            intent.putExtra("__extra_first_init_tab__", key);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context such as a service or the application.
        if (!ActivityUtils.isActivityContext(context)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void hideDeleteButton() {
        deleteButton.setVisibility(View.INVISIBLE);
    }

    protected void initView() {
        pagerAdapter = new VideoManagerFragment();
        pagerAdapter.setFirstInitTab(getIntent().getStringExtra("__extra_first_init_tab__"));
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, pagerAdapter).commitAllowingStateLoss();
        this.deleteButton = (TextView) findViewById(R.id.btn_delete);
        this.deleteButton.setOnClickListener(new VManagerEditClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new VManagerBackClickListener(this));
    }

    public void showDeleteButton() {
        this.deleteButton.setText("编辑");
        this.deleteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // A back press in edit mode only clears the selection, leaves edit mode and resets the
        // label; a second press, or no list fragment, closes the screen.
        VideoListFragment fragment = (VideoListFragment) pagerAdapter.getFragment(1);
        if (fragment != null) {
            if (fragment.isEditMode()) {
                fragment.clearSelection();
                fragment.toggleEditMode();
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
        setContentView(R.layout.toutiao__activity_video_manager);
        startService(new Intent(this, DownloadMonitorService.class));
        initView();
    }

    @Override
    public String getStatName() {
        return "视频管理";
    }
}
