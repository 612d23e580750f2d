/*
 * Runnable that hands control to the publish fragment's runDeferredTask method each time it is
 * executed.
 */
package cn.callalin.android.saturn.owners.publish;

class DeferredCallTask implements Runnable {
    final PublishFragment fragment;

    DeferredCallTask(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void run() {
        this.fragment.runDeferredTask();
    }
}
