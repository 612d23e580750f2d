/*
 * Opens a board aggregation screen that hosts ContentGatherFragment. It hands the fragment the
 * board id and name from the launching intent, and titles the screen with the board name when one
 * is given.
 */
package cn.callalin.android.saturn.owners.contentgather;

import cn.callalin.android.core.config.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;

/**
 * 内容板块聚合页
 */
public class ContentGatherActivity extends SaturnBaseTitleActivity {

    /**
     * The extra keys written here are the ones onCreate and ContentGatherFragment read back. A
     * non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String boardId, String broardName) {
        Intent intent = new Intent(context, ContentGatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_broad_id", boardId);
        bundle.putString("key_broad_name", broardName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        // The same extras bundle becomes the fragment's arguments, so the fragment reads
        // key_broad_id from it; data is null when the activity was started without extras.
        fragment = (BaseFragment) Fragment.instantiate(this, ContentGatherFragment.class.getName(), data);
        fragment.setArguments(data);
        setContentFragment(fragment);
        getTopView().setVisibility(View.GONE);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        if (data != null) {
            String broadName = data.getString("key_broad_name");
            // A missing or empty name keeps the default title from getTitleText.
            if (!TextUtils.isEmpty(broadName)) {
                setTitle(broadName);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return "内容板块聚合页";
    }
}
