/*
 * Extends the plain reply editor. After the parent's onCreate, it rewires the car panel, send
 * button, car card, close view and finish view to listeners that call back into this activity.
 * selectCar and clearSelectedCar work on the inherited selectedCarForms list. publishDraft marks
 * sending before it runs the send step.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.os.Bundle;

import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.core.ui.ReplyTopicLayout;
import cn.callalin.android.saturn.core.utils.CarSelectLauncher;

/**
 * The reply editor of a car-help topic: the reply recommends a car, picked with the car switch.
 */
public class ReplySelectCarHelpTopicActivity extends ReplyTopicLayoutActivity {
    ReplyTopicLayout.ReplyLayout replyLayout;
    volatile boolean sending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent may leave these unset, and then no listener is wired.
        if (replyTopicLayout == null || params == null) {
            return;
        }
        // The reply layout is fetched once and kept, so the listeners and later code share it.
        replyLayout = replyTopicLayout.getReplyLayout();
        replyLayout.getLayoutSelectCar().setOnClickListener(new ReplySelectCarHelpPanelClickListener(this));
        replyLayout.setOnSendClickListener(new ReplySelectCarHelpSubmitClickListener(this));
        carInfoView.getSelectCarViewClose().setOnClickListener(new ReplySelectCarHelpRefreshClickListener(this));
        carInfoView.setOnClickListener(new ReplySelectCarHelpSelectClickListener(this));
        findViewById(cn.callalin.android.saturn.R.id.click_finish).setOnClickListener(new ReplySelectCarHelpFinishClickListener(this));
    }

    final void selectCar() {
        CarSelectLauncher.launch(this, selectedCarForms);
    }

    final void clearSelectedCar() {
        selectedCarForms.clear();
    }

    @Override
    protected void publishDraft(DraftData draftData) {
        // sending is volatile, so other threads see the flag; it is set before run, so the send
        // step already sees it.
        sending = true;
        new ReplySelectCarHelpSendRunnable(this).run();
    }
}
