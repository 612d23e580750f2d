/*
 * Asks CanApplyApi whether the user may apply for the role, then posts either the original
 * callback or a CannotApplyDialogRunnable built from the response.
 */
package cn.callalin.android.saturn.owners.role;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.owners.role.api.CanApplyApi;

final class CanApplyCheckRunnable implements Runnable {
    final int role;
    final Runnable callback;

    CanApplyCheckRunnable(int role, Runnable run) {
        this.role = role;
        this.callback = run;
    }

    @Override
    public void run() {
        try {
            CanApplyApi.CanApplyEntity entity = new CanApplyApi().check(this.role);
            // Only a response that denies the application and gives a non-empty reason blocks the
            // callback; a null entity, an allowed one, or a denial with an empty reason all
            // proceed.
            if ((entity == null) || (entity.canApply) || (!StringUtils.isNotEmpty(entity.reason))) {
                ToastUtils.post(this.callback);
                return;
            }
            ToastUtils.post(new CannotApplyDialogRunnable(this, entity));
            return;
        } catch (Throwable e) {
            // Any exception or error thrown by the check also lets the callback run rather than
            // blocking it.
            ToastUtils.post(this.callback);
        }
    }
}
