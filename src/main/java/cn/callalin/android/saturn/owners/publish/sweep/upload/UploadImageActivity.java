/*
 * Hosts UploadImageFragment and passes it the token from launch's Intent as a fragment argument
 * under the same key. Page start and stop are reported to EventStatistics. finishState records how
 * the page closed: 1 after the title's left button, 2 for any other finish. onStop sends that
 * value as the page-end value.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * 上传活动页
 */
public class UploadImageActivity extends SaturnBaseTitleActivity {
    /**
     * 0 while the page is open; set to 1 or 2 before super.finish and never reset.
     */
    int finishState = 0;
    private String token;

    public static void launch(Context context, String token) {
        Intent intent = new Intent(context, UploadImageActivity.class);
        intent.putExtra("key_token", token);
        // A non-Activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for this start.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // A 1 already set by FinishClickListener is kept. Only an untouched 0 becomes 2, such as
        // when back is pressed.
        if (finishState == 0) {
            finishState = 2;
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = getIntent().getStringExtra("key_token");

        Bundle bundle = new Bundle();
        bundle.putString("key_token", token);
        this.fragment = (UploadImageFragment) Fragment.instantiate(this, UploadImageFragment.class.getName());
        this.fragment.setArguments(bundle);
        addFragment(this.fragment);

        findViewById(R.id.ui_framework__common_title_view_left_button).setOnClickListener(new FinishClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventStatistics.onPageStart("电脑版发帖-扫码成功页");
    }

    @Override
    protected void onStop() {
        if (AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().getCurrentUser().getCallalinId();
        }
        // finishState is still 0 here if the page stops without finishing, for example when it
        // goes to the background.
        EventStatistics.onPageEnd("电脑版发帖-扫码成功页", "", finishState+"");
        super.onStop();
    }

    @Override
    protected String getTitleText() {
        return "扫码发帖同步图片素材";
    }

    @Override
    public String getStatName() {
        return "扫码发帖同步图片素材";
    }
}
