/*
 * Reuses one ListView for two levels: a top list built from the intent's boolean extras (location
 * row, recent picks, whole country, then provinces or every city) and the cities of one chosen
 * province. The province field tells the two levels apart for clicks and for back. A click opens a
 * province, hands a city's children to SelectRegionByCityActivity, or ends in finishWith, which
 * also stores the pick among the recent codes in private preferences.
 */
package cn.callalin.android.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import adapter.CityItemAdapter;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.location.LocationInfo;
import cn.callalin.android.core.location.LocationUtils;
import cn.callalin.android.framework.core.R;
import data.AreaDataLoader;
import model.CityModel;

/**
 * City picker: provinces, then a province's cities; with EXTRA_ONLY_SELECT_REGION a city goes on
 * to its districts. The pick comes back with RESULT_OK as RESULT_CITY_CODE, RESULT_CITY_NAME and
 * the Area under RESULT_CITY_DATA.
 */
public class SelectCityStartupActivity extends CallalinActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String EXTRA_SHOW_LOCATION_DIALOG = "EXTRA_SHOW_LOCATION_DIALOG";
    public static final String EXTRA_SHOW_WHOLE_COUNTRY = "EXTRA_SHOW_WHOLE_COUNTRY";
    public static final String EXTRA_SHOW_WHOLE_PROVINCE = "EXTRA_SHOW_WHOLE_PROVINCE";
    public static final String EXTRA_ONLY_SHOW_CITY = "EXTRA_ONLY_SHOW_CITY";
    public static final String EXTRA_SHOW_LOCATION_PANEL = "EXTRA_SHOW_LOCATION_PANEL";
    public static final String EXTRA_SHOW_RECENT_CITIES = "EXTRA_SHOW_RECENT_CITIES";
    public static final String EXTRA_SHOW_SEARCH_BAR = "EXTRA_SHOW_SEARCH_BAR";
    public static final String EXTRA_ONLY_SELECT_REGION = "EXTRA_ONLY_SELECT_REGION";
    public static final String RESULT_CITY_CODE = "RESULT_CITY_CODE";
    public static final String RESULT_CITY_NAME = "RESULT_CITY_NAME";
    public static final String RESULT_CITY_DATA = "RESULT_CITY_DATA";
    /**
     * Request code for the district picker; onActivityResult only acts on results that carry it.
     */
    private static final int REQUEST_REGION = 1;
    /**
     * Preference key for up to three area codes joined with commas, newest first.
     */
    private static final String KEY_RECENT = "recent_city_codes";

    private ListView listView;
    private TextView titleView;
    /**
     * The province whose cities are listed, or null at the top level.
     */
    private Area province;

    @Override
    public String getStatName() {
        return "选择城市";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_region__by_city_activity);
        findViewById(R.id.back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.selected_cities_bar_title);
        listView = (ListView) findViewById(R.id.cities);
        listView.setOnItemClickListener(this);
        showTop();
    }

    private boolean flag(String name) {
        return getIntent().getBooleanExtra(name, false);
    }

    private void showTop() {
        province = null;
        titleView.setText("选择城市");
        List<CityModel> rows = new ArrayList<>();
        if (flag(EXTRA_SHOW_LOCATION_PANEL)) {
            LocationInfo location = LocationUtils.getCurrentLocation();
            // The row is added only when a location exists and its city code resolves to a known
            // area.
            Area located = location == null ? null : AreaDataLoader.getArea(location.getCityCode());
            if (located != null) {
                rows.add(new CityModel(located, CityModel.TYPE_LOCATION));
            }
        }
        if (flag(EXTRA_SHOW_RECENT_CITIES)) {
            // Codes that getArea cannot resolve add no row, so stale or empty entries are skipped.
            for (String code : prefs().getString(KEY_RECENT, "").split(",")) {
                Area recent = AreaDataLoader.getArea(code);
                if (recent != null) {
                    rows.add(new CityModel(recent, CityModel.TYPE_RECENT));
                }
            }
        }
        if (flag(EXTRA_SHOW_WHOLE_COUNTRY)) {
            // This row uses type -1 like ordinary rows; onItemClick tells it apart by
            // COUNTRY_CODE.
            rows.add(new CityModel(AreaDataLoader.getArea(AreaDataLoader.COUNTRY_CODE), -1));
        }
        add(rows, flag(EXTRA_ONLY_SHOW_CITY) ? AreaDataLoader.getAllCities() : AreaDataLoader.getProvinces());
        listView.setAdapter(new CityItemAdapter(this, rows));
    }

    private void showCities(Area province) {
        this.province = province;
        titleView.setText(province.getAreaName());
        List<CityModel> rows = new ArrayList<>();
        if (flag(EXTRA_SHOW_WHOLE_PROVINCE)) {
            // The province itself becomes the first row; clicking it matches province's code and
            // counts as choosing the whole province.
            rows.add(new CityModel(province, -1));
        }
        add(rows, AreaDataLoader.getChildren(province.getAreaCode()));
        listView.setAdapter(new CityItemAdapter(this, rows));
    }

    /**
     * Each area becomes an ordinary row of type -1, the type onItemClick treats as not a special
     * pick.
     */
    private static void add(List<CityModel> rows, List<Area> areas) {
        for (Area area : areas) {
            rows.add(new CityModel(area, -1));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CityModel model = (CityModel) parent.getAdapter().getItem(position);
        Area area = model.getArea();
        String code = area.getAreaCode();
        // A row counts as a whole pick when it is a location or recent row (type other than -1),
        // the shown province's own row, or the whole-country row; such picks never open a city
        // list.
        boolean chosenWhole = model.getType() != -1 || code.equals(province == null ? null : province.getAreaCode())
                || AreaDataLoader.COUNTRY_CODE.equals(code);
        // A click lists the area's cities instead of finishing only at the top level and only for
        // a code ending in 0000.
        if (!chosenWhole && province == null && code.endsWith("0000")) {
            showCities(area);
        } else if (flag(EXTRA_ONLY_SELECT_REGION) && !AreaDataLoader.getChildren(code).isEmpty()) {
            // The district choice comes back through onActivityResult under REQUEST_REGION, and
            // this activity stays open meanwhile.
            SelectRegionByCityActivity.startWithRegions(this, REQUEST_REGION, AreaDataLoader.getChildren(code));
        } else {
            finishWith(area);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the picker open on its current list.
        if (requestCode == REQUEST_REGION && resultCode == Activity.RESULT_OK && data != null) {
            // The district picker returns its area under "RESULT_CITY", not under this activity's
            // RESULT_CITY_DATA key.
            Area area = data.getParcelableExtra("RESULT_CITY");
            if (area != null) {
                finishWith(area);
            }
        }
    }

    private void finishWith(Area area) {
        List<String> recent = new ArrayList<>();
        // The new pick goes first, then stored codes follow, skipping empties and duplicates,
        // until there are three; e.g. picking B with stored "A,B,C,D" saves "B,A,C".
        recent.add(area.getAreaCode());
        for (String code : prefs().getString(KEY_RECENT, "").split(",")) {
            if (code.length() > 0 && !recent.contains(code) && recent.size() < 3) {
                recent.add(code);
            }
        }
        prefs().edit().putString(KEY_RECENT, TextUtils.join(",", recent)).apply();
        Intent data = new Intent();
        data.putExtra(RESULT_CITY_CODE, area.getAreaCode());
        data.putExtra(RESULT_CITY_NAME, area.getAreaName());
        // The whole Area travels as a Parcelable, including its city and province names.
        data.putExtra(RESULT_CITY_DATA, area);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("select_city", MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back from a province's cities returns to the top list; in EXTRA_ONLY_SHOW_CITY mode it
        // always leaves the activity.
        if (province != null && !flag(EXTRA_ONLY_SHOW_CITY)) {
            showTop();
        } else {
            super.onBackPressed();
        }
    }
}
