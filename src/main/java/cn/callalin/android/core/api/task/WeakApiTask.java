/*
 * Only passes its context to ApiContext, where it is held weakly.
 */
package cn.callalin.android.core.api.task;

import cn.callalin.android.core.api.async.ApiContext;

public abstract class WeakApiTask<C, T> extends ApiContext<C, T> {

    public WeakApiTask(C context) {
        super(context);
    }
}
