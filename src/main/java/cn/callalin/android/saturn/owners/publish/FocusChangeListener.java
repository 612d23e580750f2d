/*
 * Focus listener that collapses the fragment's bottom bar when its view gains focus.
 */
package cn.callalin.android.saturn.owners.publish;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final PublishFragment fragment;

    FocusChangeListener(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onFocusChange(View view, boolean z) {
        // z is true only when focus is gained; losing focus changes nothing.
        if (z) {
            this.fragment.bottomBar.collapse();
        }
    }
}
