/*
 * Reports a failure to crop or save a capture to the fragment as a null parse result, and does
 * nothing if the fragment has already been collected.
 */
package com.callalin.takepicture;

class NotifyParseFailedTask implements Runnable {

    final ImageProcessTask task;

    NotifyParseFailedTask(ImageProcessTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        TakeLicenseFragment fragment = (TakeLicenseFragment) task.fragmentRef.get();
        if (fragment == null) return;
        fragment.onParseResult(null);
    }
}
