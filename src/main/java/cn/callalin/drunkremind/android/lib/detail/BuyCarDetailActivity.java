/*
 * Hosts one fragment chosen by the page extra: photo browser, price offer, owner news, or the car
 * detail by default. open packs the car and page into the intent along with any extra bundle, and
 * setupFragment reads them back to build the fragment.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;
import cn.callalin.drunkremind.android.lib.model.entity.QueryConfig;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * A car's page: its detail, or one of the pages opened from it (photos, price offer, lead form).
 */
public class BuyCarDetailActivity extends BaseActivity {
    static final String PAGE_DETAIL = "detail";
    static final String PAGE_PHOTOS = "photos";
    static final String PAGE_NEWS = "news";
    static final String PAGE_OFFER = "offer";
    private Bundle extras;

    public static void launch(Context context, CarInfo carInfo) {
        open(context, carInfo, PAGE_DETAIL, null);
    }

    /**
     * Keys in more are added after car_info and page, so the same key in more replaces them;
     * photos() builds such a bundle.
     */
    static void open(Context context, CarInfo carInfo, String page, Bundle more) {
        Intent intent = new Intent(context, BuyCarDetailActivity.class).putExtra("car_info", carInfo).putExtra("page", page);
        if (more != null) {
            intent.putExtras(more);
        }
        // A context that is not an activity, such as the application, needs NEW_TASK to start an
        // activity.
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
    protected void readExtras(Bundle bundle) {
        extras = bundle;
    }

    @Override
    protected void setupFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        CarInfo carInfo = extras.getParcelable("car_info");
        // An unknown or missing page falls through to the detail fragment.
        String page = extras.getString("page", PAGE_DETAIL);
        Fragment fragment = PAGE_PHOTOS.equals(page) ? PhotoBrowserFragment.newInstance(carInfo, extras.getStringArrayList("photos"), extras.getInt("index"))
                : PAGE_OFFER.equals(page) ? PriceOfferFragment.newInstance(carInfo)
                : PAGE_NEWS.equals(page) ? CarOwnerNewsFragment.newInstance(carInfo, (QueryConfig) extras.getSerializable("query_config"))
                : CarDetailFragment.newInstance(carInfo);
        // commitNow adds the fragment at once, before setup goes on.
        getSupportFragmentManager().beginTransaction().add(R.id.contentView, fragment).commitNow();
    }

    static Bundle photos(ArrayList<String> urls, int index) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photos", urls);
        bundle.putInt("index", index);
        return bundle;
    }

    @Override
    protected void initData() {
    }

    @Override
    public String getStatName() {
        return "车源详情页";
    }
}
