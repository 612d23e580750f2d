package cn.callalin.android.saturn.module.common;

import android.app.Activity;
import android.app.AlertDialog;

import cn.callalin.android.saturn.core.newly.channel.model.TagData;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

/**
 * The way into asking: how many people ask and the reward on offer; "去提问" opens a new question
 * (type 105) in the ask tag, after sign-in.
 */
public class AskDialog {
    private final AlertDialog dialog;

    public AskDialog(Activity activity, int peopleCount, int rewardValue) {
        dialog = new AlertDialog.Builder(activity)
                .setMessage(peopleCount + "人正在提问，悬赏" + rewardValue + "金币")
                .setPositiveButton("去提问", (d, which) -> {
                    if (!ActivityHelper.requireLogin("问答标签提问")) {
                        TagDetailNavigator.openPublish(new NewTopicParams.Builder(105, TagData.getAskTagId()).build());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
