/*
 * Builds the list of cars to compare from the stored compare entries whose car ids were passed in,
 * and hands it to a pager adapter. Removing a car through the presenter either refreshes the pager
 * or closes the screen.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.optimus.lib.views.TitleBar;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseActivity;
import cn.callalin.drunkremind.android.model.CarCompareEntity;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * The chosen cars side by side, two to a page; a car can be taken out, and the page closes when
 * fewer than two are left.
 */
public class ComprehensiveCompareActivity extends BaseActivity {
    ComparePresenter presenter;
    CarComparePagerAdapter pagerAdapter;

    /**
     * Holds the cars shown; pagerAdapter must already be set by initView before removeCar runs.
     */
    class ComparePresenter {
        final List<CarInfo> cars = new ArrayList<>();

        void removeCar(CarInfo carInfo) {
            cars.remove(carInfo);
            // With two cars, removing one leaves 1, which is below 2, so the screen finishes
            // rather than showing a single car.
            if (cars.size() < 2) {
                finish();
            } else {
                pagerAdapter.setCarList(cars);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.optimus__comprehensive_compare_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TitleBar) findViewById(R.id.title_bar)).setTitle(getStatName());
        ViewPager pager = findViewById(R.id.optimus__vp_photo);
        pagerAdapter = new CarComparePagerAdapter(pager);
        pagerAdapter.setOnCarListener(new ComparePagerListener(this));
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        presenter = new ComparePresenter();
        List<String> ids = getIntent().getStringArrayListExtra("car_ids");
        for (CarCompareEntity entity : CompareCarStore.getInstance().getAll()) {
            // Cars follow the stored order, not the order of the passed ids; a missing extra gives
            // an empty list.
            if (ids != null && ids.contains(entity.getCarId())) {
                presenter.cars.add(entity.getCarInfo());
            }
        }
        pagerAdapter.setCarList(presenter.cars);
    }

    @Override
    public String getStatName() {
        return "综合对比";
    }
}
