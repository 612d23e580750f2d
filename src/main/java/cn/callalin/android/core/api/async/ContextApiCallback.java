/*
 * Only passes its context to ApiContext, where it is held weakly.
 */
package cn.callalin.android.core.api.async;

public abstract class ContextApiCallback<C, T> extends ApiContext<C, T> {

    public ContextApiCallback(C context) {
        super(context);
    }
}
