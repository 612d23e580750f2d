/*
 * Pushes the saved font size into the page script and refreshes the layout for the new size. It
 * then calls setOnClick() in the page.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.ToutiaoSettings;

class FontSizeLoader implements Runnable {
    final NewsDetailView detailView;

    FontSizeLoader(NewsDetailView detailView) {
        this.detailView = detailView;
    }

    @Override
    public void run() {
        detailView.loadJs("setFontSize('" + ToutiaoSettings.getFontSize() + "')");
        detailView.refreshLayout();
        detailView.loadJs("setOnClick()");
    }
}
