/*
 * Carries a single yes-or-no result, which reads as false until setResult is called.
 */
package cn.callalin.android.framework.video.lib.common.model.entity;

public class BooleanResultRsp {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
