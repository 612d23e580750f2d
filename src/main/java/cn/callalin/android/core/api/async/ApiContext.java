package cn.callalin.android.core.api.async;

import android.app.Activity;
import android.util.Log;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;

import java.lang.ref.WeakReference;

/**
 * An API call bound to a context (a screen, a presenter) held weakly: once it is gone, destroyed or
 * finishing, no more events are delivered. A null context binds nothing.
 */
public abstract class ApiContext<C, T> implements AsyncCallback<T> {
    private final WeakReference<C> reference;

    public ApiContext(C context) {
        reference = context == null ? null : new WeakReference<>(context);
    }

    public C get() {
        return reference == null ? null : reference.get();
    }

    @Override
    public boolean isDestroyed() {
        if (reference == null) {
            return false;
        }
        C context = reference.get();
        if (context instanceof LifecycleAware) {
            return ((LifecycleAware) context).isDestroyed();
        }
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing() || ((Activity) context).isDestroyed();
        }
        return context == null;
    }

    @Override
    public void onApiStarted() {
    }

    @Override
    public void onApiFailure(Exception exception) {
        Log.w("ApiContext", exception);
    }

    @Override
    public void onApiFinished() {
    }
}
