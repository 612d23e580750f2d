/*
 * Rebinds the request's model to its presenter, so the zan view shows the state left after the
 * request.
 */
package cn.callalin.android.comment.reform.presenter;

class ZanRebindRunnable implements Runnable {
    final ZanRequestRunnable r;

    ZanRebindRunnable(ZanRequestRunnable r) {
        this.r = r;
    }

    @Override
    public void run() {
        r.presenter.bind(r.model);
    }
}
