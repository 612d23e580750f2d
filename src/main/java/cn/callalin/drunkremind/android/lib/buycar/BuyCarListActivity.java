/*
 * Hosts the buy-car list fragment as a standalone screen. start and startWithTab pack an optional
 * filter, city and filter tab into the intent; readExtras reads them back with null or -1
 * defaults, and setupFragment passes them to the fragment. While the fragment exists, touches that
 * land on its filter panel are kept from the list underneath: the list gets one cancel event and
 * the activity consumes the rest of the gesture.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.optimus.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;

/**
 * 可用于独立启动进入的买车页
 */
public class BuyCarListActivity extends BaseActivity {
    private FilterParam filterParam;
    private String cityCode;
    private String cityName;
    private int showFilterTab;
    private BuyCarListFragment fragment;
    private boolean touchCancelSent;    // 如果在筛选面板上进行了 touch，则导致底层的 fragment 收到 CANCEL 事件，此处做标记

    public BuyCarListActivity() {
        this.showFilterTab = -1;
    }

    public static void start(Context context, FilterParam filterParam, String cityCode, String cityName) {
        startWithTab(context, filterParam, -1, cityCode, cityName);
    }

    public static void startWithTab(Context context, FilterParam filterParam, int showFilterTab, String cityCode, String cityName) {
        Intent intent = new Intent(context, BuyCarListActivity.class);
        if (filterParam != null) {
            intent.putExtra("filter_param", (Parcelable) filterParam);
        }
        // The city is passed only when both code and name are non-empty, so the fragment never
        // receives just one of them.
        if (StringUtils.isNotEmpty(cityCode) && StringUtils.isNotEmpty(cityName)) {
            intent.putExtra("city_code", cityCode);
            intent.putExtra("city_name", cityName);
        }
        // Only tabs 0 to 3 are passed. Any other value, including the -1 from start, is left out
        // and read back as -1.
        if (showFilterTab >= 0 && showFilterTab <= 3) {
            intent.putExtra("show_filter_tab", showFilterTab);
        }
        // An activity started from a non-Activity context, such as the application context,
        // requires the new-task flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.optimus__car_list_activity;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (fragment == null) {
            return super.dispatchTouchEvent(ev);
        }

        // Every gesture begins with ACTION_DOWN, so the cancel can be sent again once per gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchCancelSent = false;
        }

        if (fragment.isTouchOnFilter(ev)) {
            if (!touchCancelSent) {
                // 如果在筛选控件上办法的事件，需要发 CANCEL 事件至底层 fragment，表示 Touch 流程终止
                MotionEvent cancelEvent = MotionEvent.obtain(ev);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancelEvent);
                cancelEvent.recycle();
                touchCancelSent = true;
            }
            // Consuming the event keeps the rest of the gesture away from the views underneath
            // until the next ACTION_DOWN.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void readExtras(Bundle bundle) {
        filterParam = bundle.getParcelable("filter_param");
        cityCode = bundle.getString("city_code", null);
        cityName = bundle.getString("city_name", null);
        // -1 means no tab was chosen, which matches the default set in the constructor.
        showFilterTab = bundle.getInt("show_filter_tab", -1);
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        fragment = BuyCarListFragment.newInstance(filterParam, showFilterTab, cityCode, cityName);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.contentView, fragment)
                .hide(fragment)
                .show(fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public String getStatName() {
        return "车辆列表页";
    }
}
