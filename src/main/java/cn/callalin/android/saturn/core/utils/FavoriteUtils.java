/*
 * Shows a progress dialog on the given activity, or none when the activity is null, and calls the
 * unfavour endpoint in the background. On success, favourite listeners are notified of the
 * removal. The success or failure text is chosen off the main thread, then posted back, where the
 * dialog is dismissed and the toast shown. There is no login check here.
 */
package cn.callalin.android.saturn.core.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Takes a topic out of the signed-in user's favourites, a progress dialog showing meanwhile.
 */
public class FavoriteUtils {

    public static void cancelFavorite(final long topicId, Activity activity, String loading, final String success, final String failure) {
        // A null activity only means no dialog is shown; the request still runs.
        final ProgressDialog dialog = activity == null ? null : ProgressDialog.show(activity, null, loading);
        CallalinConfig.execute(() -> {
            String message;
            try {
                new Api().unfavor(topicId);
                cn.callalin.android.saturn.module.topic.event.FavorChangeNotifier.notifyRemoveFavor(topicId);
                message = success;
            } catch (Exception e) {
                message = failure;
            }
            // Copied into a final local because the posted lambda can only capture an effectively
            // final variable, and message is assigned in two branches.
            final String text = message;
            ToastUtils.post(() -> {
                // Checks isShowing because the dialog may already have been dismissed by the time
                // the result arrives.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ToastUtils.showToast(text);
            });
        });
    }

    static class Api extends BaseApi {
        void unfavor(long topicId) throws Exception {
            post("/api/open/topic/unfavor.htm", "topicId", topicId);
        }
    }
}
