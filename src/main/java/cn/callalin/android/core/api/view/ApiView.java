package cn.callalin.android.core.api.view;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;

/**
 * A view that shows API results; they are dropped once it is destroyed.
 */
public interface ApiView extends LifecycleAware {
}
