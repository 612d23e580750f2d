/*
 * Shows a list dialog of topic kinds, one entry per code in bizTypes and in the same order, then
 * starts NewTopicActivity with the chosen code and the config's tag id. Nothing is shown when
 * ActivityHelper.requireLogin returns true for config.from.
 */
package cn.callalin.android.saturn.core.newly.topic.widget;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.sdk.config.SaturnConfig;

/**
 * Asks which kind of topic to publish (the kinds given), then opens the new topic page for it.
 */
public class PublishTopicDialog {
    private final Context context;
    private final SaturnConfig.PublishTopicConfig config;
    private final List<Integer> bizTypes;

    public PublishTopicDialog(Context context, SaturnConfig.PublishTopicConfig config, List<Integer> bizTypes) {
        this.context = context;
        this.config = config;
        this.bizTypes = bizTypes;
    }

    /**
     * Codes 105, 102, 103 and 110 each get their own label; any other code gets the default label.
     */
    static String name(int topicType) {
        switch (topicType) {
            case 105:
                return "提问";
            case 102:
                return "选车求助";
            case 103:
                return "PK投票";
            case 110:
                return "提车作业";
            default:
                return "发话题";
        }
    }

    public void show() {
        if (ActivityHelper.requireLogin(config.from)) {
            return;
        }
        String[] names = new String[bizTypes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = name(bizTypes.get(i));
        }
        // which is the tapped entry's index, and names was filled in bizTypes order, so
        // bizTypes.get(which) is the code that entry was labelled with. For example, with bizTypes
        // [105, 103], a tap on the second entry starts a 103 topic.
        new AlertDialog.Builder(context).setTitle("发帖").setItems(names, (dialog, which) -> {
            NewTopicParams.Builder builder = new NewTopicParams.Builder(bizTypes.get(which), config.tagId);
            NewTopicActivity.start(context, builder.build());
        }).show();
    }
}
