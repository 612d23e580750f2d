/*
 * Sends a zan or cancel-zan request for one comment and, on success, tells ZanStateNotifier the
 * new state for that comment's place token and topic. On failure it shows a toast by cause and
 * reverses the count and zanable change already made to the model. In every case it clears the
 * in-flight zaning flag and posts a ZanRebindRunnable, so the view is rebound from the final
 * model.
 */
package cn.callalin.android.comment.reform.presenter;

import app.core.android.ui.util.UiUtils;
import cn.callalin.android.comment.reform.CommentManager;
import cn.callalin.android.comment.reform.event.ZanStateNotifier;
import cn.callalin.android.comment.reform.mvp.model.CommentZanModel;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.ToastUtils;

import comment.android.mucang.cn.comment_core.R;

class ZanRequestRunnable implements Runnable {
    final ZanPresenter presenter;
    /**
     * True means the comment is zanned now, so the request cancels it, and the state sent to the
     * notifier is the negation.
     */
    final boolean zanFlag;
    final CommentZanModel model;

    ZanRequestRunnable(ZanPresenter presenter, boolean zanFlag, CommentZanModel model) {
        this.presenter = presenter;
        this.zanFlag = zanFlag;
        this.model = model;
    }

    @Override
    public void run() {
        boolean error = false;
        try {
            if (zanFlag) {
                CommentManager.getInstance().getCommentApi().cancelZan(model.data.getId());
            } else {
                CommentManager.getInstance().getCommentApi().zan(model.data.getId());
            }
            // Reached only when the request returned without an exception.
            ZanStateNotifier.INSTANCE.notifyZanChanged(
                    model.data.getPlaceToken(),
                    model.data.getTopic(),
                    !zanFlag,
                    model.data.getId());
        } catch (InternalException e) {
            error = true;
            e.printStackTrace();

            if (zanFlag) {
                UiUtils.showToast(R.string.comment__cancel_zan_fail_by_unknown_text);
            } else {
                UiUtils.showToast(R.string.comment__zan_fail_by_unknown_error_text);
            }
        } catch (ApiException e) {
            error = true;
            e.printStackTrace();

            UiUtils.showToastMessage(e.getMessage());
        } catch (HttpException e) {
            error = true;
            e.printStackTrace();

            if (zanFlag) {
                UiUtils.showToast(R.string.comment__cancel_zan_fail_by_network_text);
            } else {
                UiUtils.showToast(R.string.comment__zan_fail_by_network_text);
            }
        } finally {
            // Cleared in finally, so the flag is reset even when an uncaught exception leaves run.
            model.zaning = false;
        }

        // Request failed: restore the zan count and state
        if (error) {
            // The animation flag is cleared before the rebind when the request failed.
            model.showAnimation = false;
            if (zanFlag) {
                // Undoes the earlier change in the other direction. Example: a failed cancel that
                // had already moved the count from 5 to 4 puts it back to 5.
                model.data.setZanCount(model.data.getZanCount() + 1);
            } else {
                model.data.setZanCount(model.data.getZanCount() - 1);
            }
            model.data.setZanable(!model.data.isZanable());
        }

        // Posted on both success and failure, so the zan view is always rebound from the model
        // after a request.
        ToastUtils.post(new ZanRebindRunnable(this));
    }
}
