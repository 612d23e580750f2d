/*
 * Handles the owner's options dialog. Index 0 logs an event and asks the presenter to switch
 * privacy, and index 1 logs an event and opens a delete confirmation. Any other index does
 * nothing.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.utils.VideoStatisticUtils;

class VideoOptionsListener implements DialogInterface.OnClickListener {

    final VideoDetailFragment fragment;
    final Video video;
    final boolean isPublic;

    VideoOptionsListener(VideoDetailFragment fragment, Video video, boolean isPublic) {
        this.fragment = fragment;
        this.video = video;
        this.isPublic = isPublic;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            VideoStatisticUtils.logEvent(fragment, "点击设为公开/私密");
            // The isPublic flag picks the status sent: true sends 1, false sends 2.
            fragment.presenter.setPrivacy(video.getId(), isPublic ? 1 : 2);
        } else if (which == 1) {
            VideoStatisticUtils.logEvent(fragment, "点击删除");
            // Deletion waits for a second confirmation; the negative button has no listener, so it
            // only dismisses the dialog.
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage("是否删除此视频”")
                    .setPositiveButton("确认", new DeleteConfirmListener(this))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

}
