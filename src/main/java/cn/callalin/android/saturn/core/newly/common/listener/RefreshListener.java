package cn.callalin.android.saturn.core.newly.common.listener;

/**
 * Asked to load a page's data again.
 */
public abstract class RefreshListener implements TypedListener {
    @Override
    public ListenerType getType() {
        return ListenerType.REFRESH;
    }

    public abstract void onRefresh();
}
