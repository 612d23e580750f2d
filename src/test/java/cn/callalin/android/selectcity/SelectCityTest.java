/*
 * Drives the city and region pickers with intents built the way their callers build them, clicking
 * rows by area name and reading results through Robolectric's shadows. One test goes province,
 * city and district with only-select-region set, and passes the region screen's result back into
 * the city screen. One picks a city with recent cities shown, then reopens the screen to find that
 * city listed first as recent. One opens the region screen by city code alone, and once with no
 * extras at all.
 */
package cn.callalin.android.selectcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.framework.core.R;

@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {
    @Before
    public void setUp() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
    }

    /**
     * Only rows of type -1 whose area name matches are considered. A match is clicked by its
     * index; when none matches, an AssertionError naming the area is thrown.
     */
    private static void click(Activity activity, String name) {
        ListView list = activity.findViewById(R.id.cities);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            model.CityModel row = (model.CityModel) list.getAdapter().getItem(i);
            if (row.getType() == -1 && row.getArea().getAreaName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** The consignee editor's extras: province, city, then the district from the region screen. */
    @Test
    public void onlySelectRegionGoesOnToTheDistricts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityStartupActivity.class)
                .putExtra("EXTRA_SHOW_LOCATION_PANEL", false).putExtra("EXTRA_ONLY_SELECT_REGION", true);
        SelectCityStartupActivity city = Robolectric.buildActivity(SelectCityStartupActivity.class, intent).setup().get();
        click(city, "广东省");
        click(city, "深圳市");
        // With only-select-region set, picking a city starts the region screen for result instead
        // of returning the city.
        Intent next = shadowOf(city).getNextStartedActivityForResult().intent;
        SelectRegionByCityActivity region = Robolectric.buildActivity(SelectRegionByCityActivity.class, next).setup().get();
        click(region, "南山区");
        // Robolectric does not pass results between activities by itself, so the region screen's
        // code and intent are handed to the city screen by hand, and that is what makes the city
        // screen finish.
        shadowOf(city).receiveResult(next, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertTrue(city.isFinishing());
        Area area = shadowOf(city).getResultIntent().getParcelableExtra("RESULT_CITY_DATA");
        // The district's own code comes back, with the city's code as its parent and the city and
        // province names filled in.
        assertEquals("440305", area.getAreaCode());
        assertEquals("440300", area.getParentCode());
        assertEquals("深圳市", area.getCityName());
        assertEquals("广东省", area.getProvinceName());
    }

    /** The exam targets' extras: a city comes back by code and name and is offered again as recent. */
    @Test
    public void aCityComesBackAndIsRememberedAsRecent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityStartupActivity.class)
                .putExtra("EXTRA_SHOW_RECENT_CITIES", true);
        SelectCityStartupActivity city = Robolectric.buildActivity(SelectCityStartupActivity.class, intent).setup().get();
        click(city, "湖北省");
        click(city, "武汉市");
        Intent result = shadowOf(city).getResultIntent();
        // Without the region option, a city click sets RESULT_OK and returns the city code and
        // name as string extras.
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
        assertEquals("420100", result.getStringExtra("RESULT_CITY_CODE"));
        assertEquals("武汉市", result.getStringExtra("RESULT_CITY_NAME"));
        // A fresh screen built from the same intent must list the chosen city first, as a recent
        // row, so the choice outlives the first activity.
        ListView list = Robolectric.buildActivity(SelectCityStartupActivity.class, intent).setup().get().findViewById(R.id.cities);
        model.CityModel first = (model.CityModel) list.getAdapter().getItem(0);
        assertEquals(model.CityModel.TYPE_RECENT, first.getType());
        assertEquals("420100", first.getArea().getAreaCode());
    }

    /** The region screen with only a city code loads that city's districts; with neither it closes. */
    @Test
    public void regionsByCityCode() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectRegionByCityActivity.startForCity(host, 5, "110100");
        Intent next = shadowOf(host).getNextStartedActivityForResult().intent;
        SelectRegionByCityActivity region = Robolectric.buildActivity(SelectRegionByCityActivity.class, next).setup().get();
        // The districts arrive later, so the looper is idled and the loop sleeps until the list
        // has an adapter, giving up after 15 s.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (long end = System.currentTimeMillis() + 15000; ((ListView) region.findViewById(R.id.cities)).getAdapter() == null && System.currentTimeMillis() < end; ) {
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        click(region, "海淀区");
        assertEquals("110108", ((Area) shadowOf(region).getResultIntent().getParcelableExtra("RESULT_CITY")).getAreaCode());
        // An intent with neither a city code nor region extras makes the screen finish during
        // setup with RESULT_CANCELED.
        SelectRegionByCityActivity empty = Robolectric.buildActivity(SelectRegionByCityActivity.class,
                new Intent(host, SelectRegionByCityActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
