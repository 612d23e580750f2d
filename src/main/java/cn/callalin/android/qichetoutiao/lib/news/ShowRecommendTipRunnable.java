/*
 * Scrolls the fragment's list to position 0, then shows a tip naming recommendCount; for example,
 * 5 gives "为您推荐了5篇文章", with 1800 passed as the duration.
 */
package cn.callalin.android.qichetoutiao.lib.news;

// 列表回到顶部并显示推荐提示
class ShowRecommendTipRunnable implements Runnable {
    final NewsFragment fragment;
    final int recommendCount;

    ShowRecommendTipRunnable(NewsFragment newsFragment, int count) {
        super();
        this.fragment = newsFragment;
        this.recommendCount = count;
    }

    @Override
    public void run() {
        this.fragment.listContainer.getListView().setSelection(0);

        this.fragment.showTip("为您推荐了" + this.recommendCount + "篇文章", 1800L);
    }
}
