/*
 * Passes null to the view's showSubjects, the same signal TabListLoader sends when its request
 * fails.
 */
package cn.callalin.android.saturn.subject.recommend.presenter;

class EmptyListDeliverRunnable implements Runnable {
    final TabListLoader loader;

    EmptyListDeliverRunnable(TabListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.presenter.view.showSubjects(null);
    }
}
