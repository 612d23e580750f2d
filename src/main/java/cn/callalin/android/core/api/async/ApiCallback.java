/*
 * Adds nothing to ApiContext; the given context is held there weakly.
 */
package cn.callalin.android.core.api.async;

public abstract class ApiCallback<C, T> extends ApiContext<C, T> {

    public ApiCallback(C context) {
        super(context);
    }
}
