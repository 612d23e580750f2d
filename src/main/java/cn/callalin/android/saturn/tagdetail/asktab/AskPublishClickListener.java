/*
 * Opens the ask dialog on the fragment it was built with; AskTagTopicFragment sets it on its
 * publish button.
 */
package cn.callalin.android.saturn.tagdetail.asktab;

import android.view.View;

class AskPublishClickListener implements View.OnClickListener {

    final AskTagTopicFragment fragment;

    AskPublishClickListener(AskTagTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAskDialog();
    }
}
