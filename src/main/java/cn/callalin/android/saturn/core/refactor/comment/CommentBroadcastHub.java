/*
 * Relays two local broadcast actions, reply published and reply deleted, to at most one publish
 * callback and one delete callback. Constructing a hub registers its receiver for both actions,
 * and release unregisters it, so each hub must be released once when its owner is done.
 * sendPublished sends the publish action with the comment as a serializable extra, and onReceive
 * reads it back under the same key. Callbacks can be set or replaced at any time. A broadcast
 * whose callback is null is dropped, and onFail is never called from here.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;

/**
 * Hears replies published and deleted anywhere (local broadcasts) until released.
 */
public class CommentBroadcastHub {
    /**
     * The receiver reads the same extra keys that senders write, so a changed key must be changed
     * on both sides.
     */
    public static final String ACTION_COMMENT_PUBLISHED = "cn.callalin.android.saturn.ACTION_COMMENT_PUBLISHED";
    public static final String ACTION_COMMENT_DELETED = "cn.callalin.android.saturn.ACTION_COMMENT_DELETED";

    public interface CommentPublishCallback {
        void onPublishSuccess(CommentListJsonData jsonData);

        void onFail();
    }

    public interface CommentDeleteCallback {
        void onDeleteSuccess(long commentId, CommentListJsonData deletedComment, long tagId);
    }

    private CommentPublishCallback publishCallback;
    private CommentDeleteCallback deleteCallback;
    /**
     * One receiver per hub, kept in a field so release unregisters the very instance that was
     * registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_COMMENT_PUBLISHED.equals(intent.getAction()) && publishCallback != null) {
                publishCallback.onPublishSuccess((CommentListJsonData) intent.getSerializableExtra("__comment_list_json_data__"));
            } else if (ACTION_COMMENT_DELETED.equals(intent.getAction()) && deleteCallback != null) {
                // A missing comment id or tag id extra reads as 0, and a missing comment as null.
                deleteCallback.onDeleteSuccess(intent.getLongExtra("__comment_id__", 0),
                        (CommentListJsonData) intent.getSerializableExtra("__comment_list_json_data__"), intent.getLongExtra("__tag_id__", 0));
            }
        }
    };

    public CommentBroadcastHub() {
        IntentFilter filter = new IntentFilter(ACTION_COMMENT_PUBLISHED);
        filter.addAction(ACTION_COMMENT_DELETED);
        // Because registration happens on construction, a hub that is never released stays
        // registered along with its callbacks.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
    }

    /** Tells every page a reply was published. */
    public static void sendPublished(CommentListJsonData comment) {
        // Goes through the app-wide local broadcast manager, so every registered hub hears it,
        // including the sender's own.
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent(ACTION_COMMENT_PUBLISHED).putExtra("__comment_list_json_data__", comment));
    }

    /**
     * Takes effect for the next broadcast; setting null drops later publish broadcasts.
     */
    public void setPublishCallback(CommentPublishCallback publishCallback) {
        this.publishCallback = publishCallback;
    }

    public void setDeleteCallback(CommentDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void release() {
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
    }
}
