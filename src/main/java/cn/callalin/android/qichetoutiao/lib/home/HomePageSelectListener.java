/*
 * Callback for telling the host which page index is now selected.
 */
package cn.callalin.android.qichetoutiao.lib.home;

interface HomePageSelectListener {
    void onPageSelected(int index);
}
