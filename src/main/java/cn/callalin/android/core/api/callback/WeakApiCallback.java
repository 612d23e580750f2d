/*
 * Adds nothing to ApiContext; the given context is held there weakly.
 */
package cn.callalin.android.core.api.callback;

import cn.callalin.android.core.api.async.ApiContext;

public abstract class WeakApiCallback<C, T> extends ApiContext<C, T> {

    public WeakApiCallback(C context) {
        super(context);
    }
}
