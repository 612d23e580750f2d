/*
 * An action in the bound app, with canHandle() telling whether it can run now.
 */
package cn.callalin.android.qichetoutiao.lib.bind;

public interface BindHandler {
    boolean canHandle();

    void handle();
}
