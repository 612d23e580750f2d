/*
 * Drives the local-city news fragment against the local server through the real city picker. A
 * city code is saved before the fragment is hosted, so its first load uses that city. The test
 * then waits for the weather banner and the empty-list text, and switches cities twice through
 * pick. pick goes through the picker activity and hands its result back to the fragment's activity
 * the way the system would. Each step waits on text inside the list view, because the banner is
 * part of that list.
 */
package cn.callalin.android.qichetoutiao.lib.news.localcity;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.click;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.host;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import cn.callalin.android.selectcity.SelectCityStartupActivity;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LocalCityFragmentTest {
    /**
     * Runs once for the class, before any test in it.
     */
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** The saved city's weather tops the local news; a city picked through the banner's picker changes both. */
    @Test
    public void weatherOfSavedAndPickedCity() {
        NewsTesting.app(false);
        // Saved before hosting, so the fragment's first request is for this code; 12° below is the
        // temperature expected for it.
        LocalCityHelper.setCityCode("310100");
        LocalCityFragment local = host(LocalCityFragment.newInstance(200, "本地", 3));
        // The weather banner sits inside listView, so its temperature is looked for in the list's
        // own text.
        waitFor(() -> texts(local.listView).contains("12°"));
        // 上海 has no local news; a pick made while its page loads would be dropped (ArticleListFragment.loadData).
        waitFor(() -> texts(local.listContainer).contains("暂无数据，请稍后重试~"));

        pick(local, "北京市");
        waitFor(() -> texts(local.listView).contains("5°"));
        // After the switch the adapter must hold exactly one article, and 1008 is the id expected
        // for that city's single item.
        waitFor(() -> local.adapter.getCount() == 1);
        assertEquals(1008, local.adapter.getItem(0).getArticleId());

        // Any city the picker offers has weather, so the banner and its 切换城市 stay.
        pick(local, "成都市");
        // The new temperature is awaited first, so the banner check on the next line runs on the
        // rebuilt banner.
        waitFor(() -> texts(local.listView).contains("10°"));
        assertTrue(texts(local.listView).contains("切换城市"));
    }

    /**
     * Taps the banner's 切换城市 text, builds the picker from the intent the fragment started for a
     * result, and clicks the first row of type -1 whose area name equals city. It then delivers
     * the picker's result code and intent back to the fragment's activity. If no row matches,
     * nothing is clicked, but whatever result the picker holds is still delivered.
     */
    private static void pick(LocalCityFragment local, String city) {
        click(local.listView, "切换城市");
        // getNextStartedActivityForResult takes the start off the recorded queue, so each pick
        // reads the start its own click caused.
        Intent pick = shadowOf(local.getActivity()).getNextStartedActivityForResult().intent;
        SelectCityStartupActivity picker = Robolectric.buildActivity(SelectCityStartupActivity.class, pick).setup().get();
        ListView cities = picker.findViewById(cn.callalin.android.framework.core.R.id.cities);
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            model.CityModel row = (model.CityModel) cities.getAdapter().getItem(i);
            // Only rows of type -1 are matched; rows of other types are skipped even when the name
            // is the same.
            if (row.getType() == -1 && city.equals(row.getArea().getAreaName())) {
                cities.performItemClick(null, i, i);
                break;
            }
        }
        // Runs the main-thread work the click posted, so the picker has set its result before that
        // result is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(local.getActivity()).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
