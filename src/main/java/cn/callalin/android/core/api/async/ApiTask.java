/*
 * Adds nothing to ApiContext, which holds the given context weakly.
 */
package cn.callalin.android.core.api.async;

public abstract class ApiTask<C, T> extends ApiContext<C, T> {

    public ApiTask(C context) {
        super(context);
    }
}
