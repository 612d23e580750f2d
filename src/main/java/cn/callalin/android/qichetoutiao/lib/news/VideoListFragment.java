package cn.callalin.android.qichetoutiao.lib.news;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.view.View;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A channel of videos. It keeps track of the video rows most in view (for playing in the list)
 * and asks before playing on mobile data.
 */
public class VideoListFragment extends NewsFragment {

    static class Config {
        boolean wifiConnected;
    }

    /** A row in view; order is how much of it shows. */
    static class ImgItemInfo {
        int position;
        int order;
    }

    final Config config = new Config();
    boolean checkPassed;
    boolean fullScreen;
    final List<ImgItemInfo> visibleItems = new ArrayList<>();
    private final NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver(this);

    @Override
    protected Object[] extraParams() {
        return new Object[]{"type", 3};
    }

    @Override
    protected void initExtraView(View view) {
        super.initExtraView(view);
        config.wifiConnected = NetworkUtils.isWifiConnected();
        requireContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onResume() {
        super.onResume();
        UiUtils.postDelayed(new RetryCheckRunnable(this), 128);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requireContext().unregisterReceiver(networkReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UiUtils.postDelayed(new VideoFullScreenChecker(this), 100);
    }

    /** Passes once the list is laid out: the rows in view, most visible first. */
    boolean tryCheck() {
        if (isDestroyed()) {
            return true;
        }
        if (listView == null || listView.getChildCount() == 0) {
            return adapter != null && adapter.getCount() == 0 && !loading;
        }
        visibleItems.clear();
        Rect rect = new Rect();
        for (int i = 0; i < listView.getChildCount(); i++) {
            ImgItemInfo info = new ImgItemInfo();
            info.position = listView.getFirstVisiblePosition() + i;
            info.order = listView.getChildAt(i).getLocalVisibleRect(rect) ? rect.height() : 0;
            visibleItems.add(info);
        }
        Collections.sort(visibleItems, new ItemOrderComparator(this));
        return true;
    }
}
