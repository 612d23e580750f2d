/*
 * Hosts a video page in one activity. launch packs the article id, the category, a VideoConfig and
 * whether to jump to the comments into the intent. onCreate hides the title bar and places a
 * VideoNewsFragment built from those extras. start first runs a VideoLoadRunnable in the
 * background, which leads back to launch. Back while in landscape returns to portrait instead of
 * closing, and onDestroy sends a local broadcast that video players listen for.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;

import java.io.Serializable;

/**
 * A video article: the player, then the video's information, related videos and comments.
 */
public class VideoNewsActivity extends NoSaveStateBaseActivity {

    /** How the video plays: playType 1 from its download when there is one. */
    public static class VideoConfig implements Serializable {
        /**
         * isCacheMode looks this up in VideoDownloadStore to decide whether to play the download.
         */
        public String downloadUrl;
        public int playType;
        public String kemu;
        public String playAbtest;
        public long weMediaId;
    }

    public static void launch(Context context, long articleId, String categoryId) {
        // The plain entry: a default config and no jump to the comments.
        launch(context, articleId, categoryId, new VideoConfig(), false);
    }

    static void launch(Context context, long articleId, String categoryId, VideoConfig config, boolean needComment) {
        Intent intent = new Intent(context, VideoNewsActivity.class);
        intent.putExtra("__key_article_id", articleId);
        intent.putExtra("qc_extra_category_id", categoryId);
        intent.putExtra("__video_config_key__", config);
        intent.putExtra("__fall_up_comment__", needComment);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a video that may be stored already; without network it must be. */
    public static void start(Context context, long articleId, int sourceType, String url, String title, int mode, VideoConfig config, String appName, String shareUrl) {
        CallalinConfig.execute(new VideoLoadRunnable(articleId, context, sourceType, url, title, mode, config, appName, shareUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_blank_with_title);
        findViewById(R.id.toutiao__title_bar).setVisibility(android.view.View.GONE);
        Intent intent = getIntent();
        VideoConfig config = (VideoConfig) intent.getSerializableExtra("__video_config_key__");
        // A missing config becomes a default one, so the fragment always receives a config; a
        // missing article id reads as 0.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_for_fragment, VideoNewsFragment.newInstance(
                intent.getLongExtra("__key_article_id", 0), 0, intent.getStringExtra("qc_extra_category_id"), null, 0,
                config == null ? new VideoConfig() : config, intent.getBooleanExtra("__fall_up_comment__", false))).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // Landscape is left first, so a second back is needed to close the page.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy; VideoDetailFragment registers its receiver for this action.
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.qichetoutiao.video_activity_finished"));
    }

    @Override
    public String getStatName() {
        return "视频详情";
    }
}
