/*
 * Hosts either PublishFragment or EditNoteFragment, chosen by params.advanced. The title bar's
 * publish button and the back key are routed to that fragment's publish and onBackPressed. The
 * params arrive as a serializable intent extra and are passed on under the same key as a fragment
 * argument.
 */
package cn.callalin.android.saturn.owners.publish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.callalin.android.saturn.core.activity.SaturnBaseTitleActivity;

/**
 * The owner publish page: PublishFragment under a title bar with a publish button.
 */
public class OwnerNewTopicActivity extends SaturnBaseTitleActivity {
    OwnerNewTopicParams params;

    public static void start(Context context, OwnerNewTopicParams params) {
        Intent intent = new Intent(context, OwnerNewTopicActivity.class).putExtra("owner_new_topic_params", params);
        // A context that is not an activity has no task to join, so the activity is started in a
        // new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so params is set before any base-class setup runs.
        params = (OwnerNewTopicParams) getIntent().getSerializableExtra("owner_new_topic_params");
        super.onCreate(savedInstanceState);
        TextView publishButton = new TextView(this);
        publishButton.setText("发布");
        publishButton.setGravity(Gravity.CENTER_VERTICAL);
        publishButton.setPadding(24, 0, 24, 0);
        publishButton.setOnClickListener(v -> publishFragment().publish());
        getTitleView().addCustomView(publishButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only on first creation; with saved state the fragment is not added again here.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("owner_new_topic_params", params);
            setFragment(Fragment.instantiate(this, (params.advanced ? EditNoteFragment.class : PublishFragment.class).getName(), arguments));
        }
    }

    PublishFragment publishFragment() {
        // Both fragment choices extend PublishFragment, so this cast holds for either.
        return (PublishFragment) fragment;
    }

    /** An uploaded picture went into the advanced note. */
    public void onImageItemAdded() {
        ((EditNoteFragment) fragment).onImageItemAdded();
    }

    /** The advanced note's pictures are all up. */
    public void onImageUploadFinished() {
        ((EditNoteFragment) fragment).onImageUploadFinished();
    }

    @Override
    public void onBackPressed() {
        // The key never finishes the activity directly; the fragment saves or drops the draft,
        // then finishes it.
        publishFragment().onBackPressed();
    }

    @Override
    protected String getTitleText() {
        // Type 105 gets the question title, and any other type gets the post title; null params
        // also get the post title.
        return params != null && params.topicType == 105 ? "提问" : "发帖";
    }
}
