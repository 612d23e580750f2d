/*
 * Hosts GoodAtTopicFragment on a titled screen. When finished, it returns RESULT_OK with the
 * fragment's topic count under key_topic_count. Page start is reported in onCreate and page end in
 * finish, so each visit forms one statistics session.
 */
package cn.callalin.android.saturn.owners.goodattopic;

import cn.callalin.android.core.config.BaseFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;
import cn.callalin.android.saturn.support.stat.EventStatistics;

public class GoodAtTopicActivity extends SaturnBaseTitleActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, GoodAtTopicActivity.class);
        if (!(context instanceof Activity)) {
            // setFlags replaces any flags already on the intent; a non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The result comes back to the fragment's onActivityResult with this requestCode, carrying the
     * extra set in finish.
     */
    public static void startForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), GoodAtTopicActivity.class), requestCode);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        if (fragment instanceof GoodAtTopicFragment) {
            data.putExtra("key_topic_count", ((GoodAtTopicFragment) fragment).getTopicCount());
        }
        // The result must be set before super.finish, because a result set afterwards is not
        // delivered.
        setResult(Activity.RESULT_OK, data);
        if (fragment instanceof GoodAtTopicFragment) {
            ((GoodAtTopicFragment) fragment).onPageFinish();
        }
        super.finish();
        EventStatistics.onPageEnd("擅长话题页");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getIntent().getExtras();
        fragment = (BaseFragment) Fragment.instantiate(this, GoodAtTopicFragment.class.getName(), data);
        fragment.setArguments(data);
        setContentFragment(fragment);

        EventStatistics.onPageStart("擅长话题页");
    }

    @Override
    protected String getTitleText() {
        return "擅长话题";
    }
}
