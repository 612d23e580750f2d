/*
 * Hosts one BuyGuideListFragment for a label. launch packs the title and label id into the intent,
 * and initData reads them back and sets the page title. initView then places a fragment built with
 * that label id into content_layout.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.BaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.news.buyguide.BuyGuideListFragment;

/**
 * 展示带标签的某类文章列表
 */
public class LabelArticleListActivity extends BaseActivity {

    private String title;   // 文章列表的标题
    private String labelId; // 文章列表对应标签的id

    // 从外部接收标签标题和标签id，然后启动该页面
    public static void launch(Context context, String title, String labelId) {
        Intent intent = new Intent(context, LabelArticleListActivity.class);
        intent.putExtra("key_activity_title", title);
        intent.putExtra("key_label_id", labelId);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context, such as the application context,
            // needs the new-task flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 初始化页面数据
    @Override
    public void initData() {
        title = getIntent().getStringExtra("key_activity_title");
        labelId = getIntent().getStringExtra("key_label_id");
        if (StringUtils.isNotEmpty(title)) { // 如果接收到的标签标题不为空的话，则显示接收到的字符串，否则显示"资讯列表"
            setTitleText(title);
        } else {
            setTitle("资讯列表");
        }
    }

    // 加载标签文章列表fragment
    @Override
    public void initView() {
        // labelId is assigned only in initData, so initData must run before this.
        BuyGuideListFragment all = BuyGuideListFragment.newInstance(0, "", labelId, null, null);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_layout, all)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_label_article_list);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public String getStatName() {
        return "标签文章列表";
    }
}
