/*
 * Hosts the video detail screen. start() puts the caller's VideoListRepository into
 * RepositoryCache and passes only the returned key and optional options through the Intent. On
 * creation the key is read back. If the repository is still cached, a VideoDetailFragment built
 * from it goes into the container; otherwise onDataMissing is called. The window uses a
 * translucent status bar, and the toolbar is padded down by the status bar height.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.callalin.android.core.utils.ScreenUtils;
import cn.callalin.android.framework.video.lib.R;
import cn.callalin.android.framework.video.lib.api.VideoDetailOptions;
import cn.callalin.android.framework.video.lib.api.VideoListRepository;
import cn.callalin.android.framework.video.lib.base.BaseActivity;
import cn.callalin.android.framework.video.lib.common.RepositoryCache;

public class VideoDetailActivity extends BaseActivity {
    /**
     * Stays 0 when the arguments carry no repository_key entry.
     */
    private long repositoryKey;
    private VideoDetailOptions options;


    public static void start(Context context, VideoListRepository dataSource, int currentIndex) {
        start(context, dataSource, currentIndex, null);
    }

    public static void start(Context context,
                             VideoListRepository dataSource,
                             int currentIndex,
                             VideoDetailOptions options) {
        // A null context or repository makes start a silent no-op.
        if (context == null || dataSource == null) {
            return;
        }
        // A negative index leaves the repository's current index as it is.
        if (currentIndex >= 0) {
            dataSource.setCurrentIndex(currentIndex);
        }
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // Only the cache key travels in the Intent, not the repository object.
        intent.putExtra("repository_key", RepositoryCache.getInstance().put(dataSource));
        if (options != null) {
            intent.putExtra("options", options);
        }
        // Starting from a context that is not an Activity, such as an Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.video__video_detail_activity;
    }

    @Override
    protected boolean isDataReady() {
        // Data counts as ready only while a repository is still cached under the key.
        return RepositoryCache.getInstance().get(repositoryKey) != null;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle.containsKey("repository_key")) {
            repositoryKey = bundle.getLong("repository_key", -1);
        }
        if (bundle.containsKey("options")) {
            options = (VideoDetailOptions) bundle.getSerializable("options");
        }
    }

    @Override
    protected void initData() {
        // Checked again here, so a missing repository leads to onDataMissing instead of a fragment
        // built from null.
        if (RepositoryCache.getInstance().get(repositoryKey) == null) {
            onDataMissing();
            return;
        }
        showDetailFragment();
    }

    @Override
    protected void initViews(Bundle bundle) {
        // With the status bar translucent, content draws beneath it, and the toolbar's top padding
        // keeps its contents below the bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.toolbar).setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean hasLoadingView() {
        return false;
    }

    @Override
    protected boolean isFitsSystemWindow() {
        return false;
    }

    @Override
    protected int getStatusBarMode() {
        return 0;
    }

    @Override
    public String getStatName() {
        return "短视频详情页";
    }

    private void showDetailFragment() {
        VideoDetailFragment detailFragment = VideoDetailFragment.newInstance(
                RepositoryCache.getInstance().get(repositoryKey),
                options
        );
        // commitNow applies the transaction right away, and since show follows hide in the same
        // transaction, the fragment ends up shown.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(
                        R.id.layout_video_detail_container,
                        detailFragment)
                .hide(detailFragment)
                .show(detailFragment)
                .commitNow();
    }
}
