/*
 * Asks the detail view, reached through the image load listener, to refresh its layout.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

class LayoutRefresher implements Runnable {
    final NewsImageLoadListener parent;

    LayoutRefresher(NewsImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.detailView.refreshLayout();
    }
}
