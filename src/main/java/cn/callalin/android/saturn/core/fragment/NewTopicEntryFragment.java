/*
 * Builds one tappable row per topic type; each row opens the publish flow through
 * PublishClickListener with its type and the tag id.
 */
package cn.callalin.android.saturn.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.callalin.android.core.config.StatFragment;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;

/**
 * The kinds of topic one can publish on a tag (arguments "topic_types", "tag_id"), one row each.
 */
public class NewTopicEntryFragment extends StatFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // Missing arguments are replaced by an empty bundle, so the tag id read below is then 0.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ArrayList<Integer> types = args.getIntegerArrayList("topic_types");
        // Without a type list, the page offers the two types 100 and 105.
        if (types == null) {
            types = new ArrayList<>();
            types.add(100);
            types.add(105);
        }
        for (int type : types) {
            TextView row = new TextView(inflater.getContext());
            // Type 105 gets the question label, and every other type gets the topic label.
            row.setText(type == 105 ? "提问" : "发话题");
            row.setPadding(48, 40, 48, 40);
            row.setOnClickListener(new PublishClickListener(this, new NewTopicParams.Builder(type, args.getLong("tag_id"))));
            root.addView(row);
        }
        return root;
    }

    @Override
    public String getStatName() {
        return "发帖入口";
    }
}
