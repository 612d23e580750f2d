/*
 * Click listener that hands every click on its view to the publish fragment, which toggles its
 * emoji panel.
 */
package cn.callalin.android.saturn.owners.publish;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final PublishFragment fragment;

    ActionClickListener(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onClick(View view) {
        this.fragment.toggleEmojiPanel();
    }
}
