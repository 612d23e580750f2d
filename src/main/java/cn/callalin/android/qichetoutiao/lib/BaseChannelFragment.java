package cn.callalin.android.qichetoutiao.lib;

/**
 * A page of the news home's channel tabs.
 */
public abstract class BaseChannelFragment extends BaseFragment {

    public void setPullRefreshEnabled(boolean enabled) {
        canPullRefresh = enabled;
    }
}
