/*
 * A hint about the bound app, with shouldShow() telling whether show() should run.
 */
package cn.callalin.android.qichetoutiao.lib.bind;

public interface BindGuide {
    boolean shouldShow();

    void show();
}
