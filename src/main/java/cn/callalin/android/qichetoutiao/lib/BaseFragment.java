package cn.callalin.android.qichetoutiao.lib;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;
import cn.callalin.android.core.config.StatFragment;

/**
 * Base of the news fragments: knows when it is destroyed, and whether its list may be pulled to
 * refresh.
 */
public abstract class BaseFragment extends StatFragment implements LifecycleAware {
    protected boolean canPullRefresh = true;
    private boolean destroyed;

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed || getActivity() == null || getActivity().isFinishing();
    }
}
