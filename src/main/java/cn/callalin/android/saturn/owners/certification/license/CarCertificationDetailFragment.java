/*
 * Shows a verified-car detail screen: a pager of verified cars with a dot indicator, above a grid
 * of privileges. On inflation the pager is set up first, then the grid. The grid is filled at once
 * with a single placeholder entry, and again when PrivilegeCallback reports success or failure;
 * both paths go through loadPrivileges, which appends that placeholder. Car data comes in from
 * outside through updateVerifiedCars, which refreshes the dots after replacing the pager data.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.api.async.ApiCallback;
import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.owners.certification.adapter.PrivilegeAdapter;
import cn.callalin.android.saturn.owners.certification.adapter.VerifiedCarAdapter;
import cn.callalin.android.saturn.data.user.api.PrivilegeApi;
import cn.callalin.android.saturn.owners.certification.model.PrivilegeModel;
import cn.callalin.android.saturn.owners.certification.view.DotViewLayout;
import cn.callalin.android.saturn.sdk.model.CarVerifyListJsonData;
import cn.callalin.android.core.config.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证车辆详情页
 */
public class CarCertificationDetailFragment extends BaseFragment {
    /**
     * Dot indicator bound to the car pager; it is refreshed whenever the pager data is replaced.
     */
    DotViewLayout dotViewLayout;

    private VerifiedCarAdapter pagerAdapter;
    private PrivilegeAdapter gridAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.saturn__fragment_owners_certification_details;
    }

    @Override
    protected void onInflated(View view, Bundle savedInstanceState) {
        // The pager is built first, and updateVerifiedCars ignores calls until pagerAdapter has
        // been set here.
        initViewPager();
        initGridView();
    }

    @Override
    public String getStatName() {
        return "认证车辆详情";
    }

    private void initGridView() {
        GridView gvPrivilege = (GridView) findViewById(R.id.grid_view);
        gridAdapter = new PrivilegeAdapter(getContext());
        gvPrivilege.setAdapter(gridAdapter);
        // The request is started, and the grid is then filled right away, so it shows the
        // placeholder entry until the callback supplies data.
        ApiExecutor.execute(new PrivilegeCallback(this));
        loadPrivileges(null);
    }

    private synchronized void initViewPager() {
        ViewPager vpCarVerified = (ViewPager) findViewById(R.id.vp_car_verified);
        pagerAdapter = new VerifiedCarAdapter(getContext());
        vpCarVerified.setAdapter(pagerAdapter);

        dotViewLayout = (DotViewLayout) findViewById(R.id.layout_dots);
        dotViewLayout.setPager(vpCarVerified);
        dotViewLayout.refresh();

        vpCarVerified.addOnPageChangeListener(new DetailPageChangeListener(this));
    }

    /**
     * Null means there is no server data, so an empty list is used and the grid still gets the one
     * trailing placeholder. A non-null list is changed in place.
     */
    private void loadPrivileges(List<PrivilegeModel> privileges) {
        if (privileges == null) {
            privileges = new ArrayList<>();
        }
        PrivilegeModel model = new PrivilegeModel("更多", "敬请期待", "#E2E2E2", "");
        privileges.add(model);
        gridAdapter.setData(privileges);
    }

    public synchronized void updateVerifiedCars(List<CarVerifyListJsonData> verifyListJsonDataList) {
        // The null check drops updates that arrive before initViewPager. Once pagerAdapter is set,
        // dotViewLayout is set too, because both are assigned inside the same method synchronized
        // on this.
        if (pagerAdapter != null) {
            pagerAdapter.setData(verifyListJsonDataList);
            dotViewLayout.refresh();
        }
    }

    /**
     * Ties the privilege request to this fragment. Success and failure both end in loadPrivileges,
     * and a failure gives only the placeholder.
     */
    private static final class PrivilegeCallback extends ApiCallback<CarCertificationDetailFragment, List<PrivilegeModel>> {

        public PrivilegeCallback(CarCertificationDetailFragment carCertificationDetailFragment) {
            super(carCertificationDetailFragment);
        }

        @Override
        public void onApiSuccess(List<PrivilegeModel> data) {
            get().loadPrivileges(data);
        }

        @Override
        public void onApiFailure(Exception e) {
            get().loadPrivileges(null);
        }

        @Override
        public List<PrivilegeModel> request() throws Exception {
            return new PrivilegeApi().getPrivilegeList();
        }
    }
}
