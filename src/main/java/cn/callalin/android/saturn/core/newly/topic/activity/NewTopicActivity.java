/*
 * Hosts the new-topic screen. It reads a NewTopicParams from the launching intent, passes it to a
 * NewTopicFragment as an argument under the same key, and adds a publish button to the title bar.
 * That button's PublishClickListener reads this activity's fragment and params fields. Key presses
 * are routed to the fragment once it exists, going back sends a publish report, and start() builds
 * the launching intent.
 */
package cn.callalin.android.saturn.core.newly.topic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.utils.ViewUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;
import cn.callalin.android.saturn.core.topic.report.PublishReporter;
import cn.callalin.android.saturn.module.topic.publish.fragment.NewTopicFragment;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * 发帖页
 */
public class NewTopicActivity extends SaturnBaseTitleActivity {
    /**
     * Null when the intent carried no params; PublishClickListener reads it when publish is
     * clicked.
     */
    NewTopicParams params;
    NewTopicFragment fragment;

    private void loadParams() {
        if (getIntent() != null) {
            // The extra key must match the one written by start().
            params = (NewTopicParams) getIntent().getSerializableExtra("new_topic_params");
        }
    }

    private void initPublishButton() {
        TextView publishButtonView = (TextView) ViewUtils.inflate(this, R.layout.saturn__new_topic_publish_button);
        publishButtonView.setOnClickListener(new PublishClickListener(this));
        publishButtonView.setGravity(Gravity.CENTER_VERTICAL);
        // Adds the publish button to the title bar's custom area, filling its height with the text
        // centred vertically.
        getTitleView().addCustomView(publishButtonView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadParams();
        initPublishButton();
        Bundle arguments = new Bundle();
        if (params != null) {
            arguments.putSerializable("new_topic_params", params);
        }

        // The fragment gets the same params under "new_topic_params", or an empty bundle when
        // there are none.
        fragment = (NewTopicFragment) Fragment.instantiate(this, NewTopicFragment.class.getName(), arguments);

        setFragment(fragment);
        // The event is logged only when the activity was started with params.
        if (params != null) {
            EventStatistics.logEvent("点击发帖-点击发帖选择类型", params.from, String.valueOf(params.topicType));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once the fragment exists, it alone decides key handling, including whether a back key
        // press is consumed.
        if (fragment != null) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * @param topicParams 发帖页初始化参数
     */
    public static void start(Context context, NewTopicParams topicParams) {
        Intent intent = new Intent(context, NewTopicActivity.class);
        // Starting an activity from a non-activity context, such as the application, requires the
        // new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (topicParams != null) {
            intent.putExtra("new_topic_params", topicParams);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "发帖页";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        int pageType = 2;
        // The page type is set on the shared reporter's parameters before reporting so that the
        // report carries it. This runs after super.onBackPressed has already started closing the
        // screen.
        PublishReporter.getInstance().getParam().setPageType(pageType);
        PublishReporter.getInstance().report("发帖页");
    }
}
