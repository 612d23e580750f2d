/*
 * Adds nothing to ApiContext; a null context binds no lifecycle.
 */
package cn.callalin.android.core.api.async;

public abstract class ContextApiTask<C, T> extends ApiContext<C, T> {

    public ContextApiTask(C context) {
        super(context);
    }
}
