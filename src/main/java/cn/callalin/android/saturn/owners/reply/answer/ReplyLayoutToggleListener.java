/*
 * Flips the layout's toggleState on click, then calls refreshToggleState so the view picks up the
 * new value; the flip has to come first.
 */
package cn.callalin.android.saturn.owners.reply.answer;

import android.view.View;

class ReplyLayoutToggleListener implements View.OnClickListener {
    final ReplyLayout replyLayout;

    ReplyLayoutToggleListener(ReplyLayout replyLayout) {
        this.replyLayout = replyLayout;
    }

    @Override
    public void onClick(View v) {
        replyLayout.toggleState = !replyLayout.toggleState;
        replyLayout.refreshToggleState();
    }
}
