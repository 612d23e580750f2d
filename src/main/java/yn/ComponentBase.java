package yn;

import cn.callalin.android.sdk.priv.item.common.BaseAdItemHandler;
import xn.ComponentParam;

/**
 * One part of an ad view: init binds it to its param, release frees it.
 */
public abstract class ComponentBase {
    protected final ComponentParam param;

    protected ComponentBase(ComponentParam param) {
        this.param = param;
    }

    protected BaseAdItemHandler getAdItemHandler() {
        return param.adItemHandler();
    }

    public abstract void init();

    public void release() {
    }
}
