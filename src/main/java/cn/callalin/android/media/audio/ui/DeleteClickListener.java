/*
 * Forwards a click on any view it is attached to into delete() on the given AudioRecordView.
 */
package cn.callalin.android.media.audio.ui;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final AudioRecordView audioRecordView;

    DeleteClickListener(AudioRecordView v) {
        audioRecordView = v;
    }

    @Override
    public void onClick(View v) {
        audioRecordView.delete();
    }
}
