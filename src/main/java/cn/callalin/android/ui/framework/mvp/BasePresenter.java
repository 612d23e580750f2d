package cn.callalin.android.ui.framework.mvp;

import android.view.View;

/**
 * Binds models of type M to one view. A presenter that returns true from shouldListenAttachState
 * hears when the view is attached to and detached from its window.
 */
public abstract class BasePresenter<V extends MvpView, M> {
    public V view;

    public BasePresenter(V view) {
        this.view = view;
        if (shouldListenAttachState() && view != null && view.getView() != null) {
            view.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    BasePresenter.this.onViewAttachedToWindow(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    BasePresenter.this.onViewDetachedFromWindow(v);
                }
            });
        }
    }

    public abstract void bind(M model);

    /** Called when the view is about to be bound to another model or dropped. */
    public void onUnbind() {
    }

    /** Called when the presenter is no longer used. */
    public void release() {
    }

    protected boolean shouldListenAttachState() {
        return false;
    }

    protected void onViewAttachedToWindow(View v) {
    }

    protected void onViewDetachedFromWindow(View v) {
    }
}
