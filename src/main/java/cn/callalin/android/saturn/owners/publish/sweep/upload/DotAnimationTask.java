/*
 * Animates the dots under the upload progress text. It reposts itself every 300 ms through the
 * fragment's shared dotTask field until the fragment is destroyed or cancelUpload removes that
 * callback.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import cn.callalin.android.core.utils.ToastUtils;

class DotAnimationTask implements Runnable {
    final UploadImageFragment fragment;

    DotAnimationTask(UploadImageFragment p) {
        fragment = p;
    }

    @Override
    public void run() {
        if (fragment.isDestroyed()) {
            return;
        }
        String txt = "";
        // dotCount cycles from 0 to 6, so the text grows from empty to six dots. After six are
        // shown the counter becomes 7, which wraps it back to 0.
        for (int i = 0; i < fragment.dotCount; i++) {
            txt += ".";
        }
        fragment.dotCount++;
        if (fragment.dotCount > 6) {
            fragment.dotCount = 0;
        }
        fragment.dotsText.setText(txt);
        ToastUtils.postDelayed(fragment.dotTask, 300);
    }
}
