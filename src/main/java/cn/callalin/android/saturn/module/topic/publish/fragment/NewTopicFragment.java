/*
 * Extends the draft topic editor so that, for the select and PK help types, its page is a
 * FrameLayout hosting HelpSelectFragment or HelpPkFragment as a child fragment instead of the
 * editor's own layout. publish is then forwarded to that child's publishTopic, and the back key
 * closes the activity outright; for every other type, all three calls go to the editor unchanged.
 */
package cn.callalin.android.saturn.module.topic.publish.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import cn.callalin.android.saturn.core.fragment.BaseHelpPublishFragment;
import cn.callalin.android.saturn.core.fragment.HelpPkFragment;
import cn.callalin.android.saturn.core.fragment.HelpSelectFragment;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.publish.draft.DraftEditorFragment;

/**
 * The new topic page (argument "new_topic_params"): the topic editor, except that a car-help topic
 * (102, 103) is written on its own publish page, shown inside this one.
 */
public class NewTopicFragment extends DraftEditorFragment {

    private boolean isHelpTopic() {
        return params.topicType == ApiErrorHelper.TOPIC_HELP_SELECT || params.topicType == ApiErrorHelper.TOPIC_HELP_PK;
    }

    private BaseHelpPublishFragment helpPage() {
        return (BaseHelpPublishFragment) getChildFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!isHelpTopic()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(android.R.id.content);
        // On recreation the child fragment manager restores the help page itself; adding one again
        // would stack a second page in the frame.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putLong("tag_id", params.tagId);
            args.putString("extra_data", params.extra);
            // The lists are copied into ArrayLists so they go into the bundle as Serializable; a
            // null list stays null.
            args.putSerializable("__tags__", params.tags == null ? null : new ArrayList<>(params.tags));
            args.putSerializable("__car_list__", params.carList == null ? null : new ArrayList<>(params.carList));
            BaseHelpPublishFragment page = params.topicType == ApiErrorHelper.TOPIC_HELP_PK ? new HelpPkFragment() : new HelpSelectFragment();
            page.setArguments(args);
            getChildFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
        return frame;
    }

    @Override
    public void publish() {
        if (isHelpTopic()) {
            // The child may not be attached yet, since the add is committed asynchronously;
            // publishing then does nothing.
            if (helpPage() != null) {
                helpPage().publishTopic();
            }
            return;
        }
        super.publish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on a help page finishes the activity and reports the key as handled, skipping the
        // editor's own back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getActivity() != null && isHelpTopic()) {
            getActivity().finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
