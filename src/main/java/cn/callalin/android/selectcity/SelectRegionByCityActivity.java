/*
 * Screen that lists the districts of a city and returns the one the user taps as an activity
 * result. Callers start it with startWithRegions to pass a ready list or with startForCity to pass
 * a city code; onCreate prefers the list, otherwise it loads regions for the code in a background
 * task and posts them back to be shown. Tapping a row returns the chosen Area under RESULT_CITY
 * with RESULT_OK; with neither extra present it ends at once with RESULT_CANCELED.
 */
package cn.callalin.android.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.framework.core.R;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.CityItemAdapter;

import model.CityModel;

import data.AreaDataLoader;

public class SelectRegionByCityActivity extends CallalinActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in onCreate; showRegions and onItemClick both use it, so it must be assigned before
     * either runs.
     */
    public ListView cityListView;
    public static final String REGION_LIST_EXTRA = "EXTRA_REGION_LIST";
    public static final String CITY_CODE_EXTRA = "EXTRA_CITY_CODE";

    @Override
    public String getStatName() {
        // Name reported for statistics, the same text as the title bar.
        return "选择区县";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_region__by_city_activity);
        findViewById(R.id.back).setOnClickListener(this);
        TextView selectedCityBarTitle = (TextView) findViewById(R.id.selected_cities_bar_title);
        selectedCityBarTitle.setText("选择区县");

        cityListView = (ListView) findViewById(R.id.cities);
        cityListView.setDividerHeight(0);

        String cityCode = getIntent().getStringExtra(CITY_CODE_EXTRA);
        // Read as a Parcelable list, matching how startWithRegions writes it with
        // putParcelableArrayListExtra.
        ArrayList<Area> regions = getIntent().getParcelableArrayListExtra(REGION_LIST_EXTRA);

        // A non-empty region list wins over the city code when both are present.
        if (CollectionUtils.isNotEmpty(regions)) {
            showRegions(regions);
        } else if (StringUtils.isNotEmpty(cityCode)) {
            loadRegionsForCity(cityCode);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    private void loadRegionsForCity(final String cityCode) {
        CallalinConfig.execute(new Runnable() {
            @Override
            public void run() {
                // Loaded inside the runnable given to CallalinConfig.execute, then handed to
                // ToastUtils.post, so the adapter is built in the posted runnable rather than in
                // the loading task.
                final List<Area> regions = AreaDataLoader.getRegionsByCityCode(cityCode);
                ToastUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        showRegions(regions);
                    }
                });
            }
        });
    }

    private void showRegions(List<Area> regions) {
        // Wraps each Area in a CityModel with -1 as its second argument and installs a new
        // adapter; the item click listener is attached only here, so taps do nothing until a list
        // has been shown, and an empty list gives an empty adapter.
        List<CityModel> cityModels = new ArrayList<CityModel>();
        for (Area location : regions) {
            CityModel model = new CityModel(location, -1);
            cityModels.add(model);
        }
        CityItemAdapter cityItemAdapter = new CityItemAdapter(SelectRegionByCityActivity.this, cityModels);
        cityListView.setAdapter(cityItemAdapter);
        cityListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter is read back from the list view instead of being kept in a field; position
        // indexes the models in the order showRegions added them.
        CityItemAdapter cityItemAdapter = (CityItemAdapter) cityListView.getAdapter();
        CityModel model = (CityModel) cityItemAdapter.getItem(position);
        finishWithLocation(model.getArea());
    }

    private void finishWithLocation(Area location) {
        Intent data = new Intent();
        // Callers read the chosen Area from the RESULT_CITY extra of the result intent.
        data.putExtra("RESULT_CITY", location);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public static void startForCity(Activity activity, int requestCode, @NonNull String cityCode) {
        Intent intent = new Intent(activity, SelectRegionByCityActivity.class);
        intent.putExtra(CITY_CODE_EXTRA, cityCode);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWithRegions(Activity activity, int requestCode, @NonNull List<Area> regions) {
        Intent intent = new Intent(activity, SelectRegionByCityActivity.class);
        // Copied into an ArrayList because putParcelableArrayListExtra needs that type.
        intent.putParcelableArrayListExtra(REGION_LIST_EXTRA, new ArrayList<Area>(regions));
        activity.startActivityForResult(intent, requestCode);
    }
}
