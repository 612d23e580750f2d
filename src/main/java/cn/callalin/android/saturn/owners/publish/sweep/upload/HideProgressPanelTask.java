/*
 * Deferred action that reaches the fragment through a ShowPanelEndListener. When run, it plays the
 * fragment's hideProgressPanel animation unless the fragment was already destroyed.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

class HideProgressPanelTask implements Runnable {
    final ShowPanelEndListener owner;

    HideProgressPanelTask(ShowPanelEndListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.uploadImageFragment.isDestroyed()) {
            return;
        }
        owner.uploadImageFragment.hideProgressPanel();
    }
}
