/*
 * Argument-less callback that AnticlockwiseChronometer fires, through CompleteNotifier, once its
 * countdown has reached zero.
 */
package cn.callalin.android.jifen.lib.taskcenter.callback;

public interface TimeCompleteListener {

    void onComplete();
}
