/*
 * Shows one video or album search tab full-screen. start packs the title, search text, tab type,
 * highlight flag and event name into one Bundle. initView unpacks them, sets the title, adds a
 * SearchResultVideoFragment built from them, and logs the event name when it is set. Saved
 * fragment state is dropped so the system does not restore an old fragment.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.BaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索tab中视频或专辑的界面展示
 */
public class SearchResultTabVideoOrAlbumActivity extends BaseActivity {
    /**
     * Kept only in source, so it marks the tab type strings for readers and tools and is absent
     * from the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabType {
    }

    /**
     * 跳转至该页面
     * @param activity 这里写错啦，是context
     * @param activityTitle 标题名称
     * @param searchText 搜索词语
     * @param type  TabType
     * @param highlight_switch       搜索词语是否需要高亮显示
     * @param statics_name 统计事件名，非空时打开页面会上报
     */
    public static void start(final Context activity,
                             final String activityTitle,
                             final String searchText,
                             @TabType final String type,
                             final boolean highlight_switch,
                             final String statics_name) {
        // All values go into one Bundle stored under EXTRA_Bundle, so initView must read them from
        // that Bundle with the same keys.
        Bundle bundle = new Bundle();
        bundle.putString(Bundle_Key_Activity_Title, activityTitle);
        bundle.putString(Bundle_Key_Search_Text, searchText);
        bundle.putString(Bundle_Key_Type, type);
        bundle.putBoolean(Bundle_Key_Highlight_Switch, highlight_switch);
        bundle.putString(Bundle_Key_Statics_Name, statics_name);
        // An Activity context starts the page in the current task.
        if (activity instanceof Activity) {
            Activity mActivity = (Activity) activity;
            Intent intent = new Intent(mActivity, SearchResultTabVideoOrAlbumActivity.class);
            intent.putExtra(EXTRA_Bundle, bundle);
            mActivity.startActivity(intent);
        } else {
            // Any other context, such as the application, needs FLAG_ACTIVITY_NEW_TASK for
            // startActivity to work.
            Intent intent = new Intent(activity, SearchResultTabVideoOrAlbumActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_Bundle, bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * These key strings are shared by start and initView; renaming one on only one side loses that
     * value.
     */
    private final static String EXTRA_Bundle = "key_bundle";
    private final static String Bundle_Key_Activity_Title = "activity_title";
    private final static String Bundle_Key_Search_Text = "search_text";
    private final static String Bundle_Key_Type = "type";
    private final static String Bundle_Key_Highlight_Switch = "highlight_switch";
    private final static String Bundle_Key_Statics_Name = "statics_name";

    @Override
    public void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(EXTRA_Bundle);
        // Missing strings read back as empty and a missing highlight flag as false, so a partial
        // Bundle still builds a fragment.
        String activityTitle = bundle.getString(Bundle_Key_Activity_Title, "");
        String searchText = bundle.getString(Bundle_Key_Search_Text, "");
        @TabType String type = bundle.getString(Bundle_Key_Type, "");
        String statics_name = bundle.getString(Bundle_Key_Statics_Name, "");
        boolean highlight_switch = bundle.getBoolean(Bundle_Key_Highlight_Switch, false);

        setActivityTitle(activityTitle);

        // The fragment receives the values in the order highlight flag, search text, type, event
        // name, which differs from start's parameter order.
        Fragment fragment = SearchResultVideoFragment.newInstance(highlight_switch, searchText, type, statics_name);
        // add rather than replace is used, so each call puts another fragment into root_container.
        getSupportFragmentManager().beginTransaction().add(R.id.root_container, fragment).commitAllowingStateLoss();

        // An empty event name, including the default, skips the event.
        if (StringUtils.isNotEmpty(statics_name)) {
            EventUtil.onEvent(statics_name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_search_result_tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Removing this key after super has filled outState means the fragment state the support
        // library saved is not kept.
        super.onSaveInstanceState(outState);
        //不保存Fragment的状态
        outState.remove("android:support:fragments");
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMoreComplete() {

    }

    @Override
    public String getStatName() {
        return "搜索页面";
    }
}
