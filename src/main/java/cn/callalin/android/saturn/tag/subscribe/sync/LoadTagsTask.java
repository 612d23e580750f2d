/*
 * Fetches all tags from the server and passes them to the manager's handleTags along with the sync
 * token this task was created with. Failures go to ErrorReporter, and the finally block clears the
 * manager's syncing flag whether or not the fetch succeeded.
 */
package cn.callalin.android.saturn.tag.subscribe.sync;

import cn.callalin.android.saturn.shared.api.TagApiClient;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

class LoadTagsTask implements Runnable {
    final SubscribeManager subscribeManager;
    final long syncToken;

    LoadTagsTask(SubscribeManager subscribeManager, long syncToken) {
        this.subscribeManager = subscribeManager;
        this.syncToken = syncToken;
    }

    @Override
    public void run() {
        try {
            this.subscribeManager.handleTags(new TagApiClient().fetchAllTags(), this.syncToken);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            this.subscribeManager.syncing = false;
        }
    }
}
