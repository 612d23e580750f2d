package cn.callalin.android.qichetoutiao.lib.news.localcity;

import static cn.callalin.android.qichetoutiao.lib.NewsTesting.host;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.texts;
import static cn.callalin.android.qichetoutiao.lib.NewsTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.NewsTesting;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class LocalCityFragmentTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    /** NEWS-12: the saved city's weather tops the local news; a city picked elsewhere changes it. */
    @Test
    public void weatherOfSavedAndPickedCity() {
        NewsTesting.app(false);
        LocalCityHelper.setCityCode("110000");
        LocalCityFragment local = host(LocalCityFragment.newInstance(200, "本地", 3));
        waitFor(() -> texts(local.listView).contains("5°"));
        waitFor(() -> local.adapter.getCount() == 1);
        assertEquals(1008, local.adapter.getItem(0).getArticleId());

        SelectCityResult result = new SelectCityResult();
        result.success = true;
        result.cityCode = "310000";
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.qichetoutiao.select_city_result").putExtra("__select_city_key__", result));
        waitFor(() -> texts(local.listView).contains("12°"));
    }
}
