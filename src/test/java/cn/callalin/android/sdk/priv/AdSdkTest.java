/*
 * Exercises ad loaders against Robolectric's main looper. Every callback is recorded as a string
 * in heard, so each test compares the exact sequence of outcomes. loader() wraps a ThirdLoader
 * around a lambda that decides what the load reports. config() pins the platform to qq with a
 * given code id. recorder() turns LoadCallback events into "loaded:value" or
 * "error:message:detail" strings.
 */
package cn.callalin.android.sdk.priv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.advert_sdk.R;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.sdk.advert.ad.AdOptions;
import cn.callalin.android.sdk.advert.ad.grid.GridAdItemAttrs;
import cn.callalin.android.sdk.advert.bean.Ad;
import cn.callalin.android.sdk.advert.bean.AdItem;
import cn.callalin.android.sdk.priv.item.third.load.ThirdLoader;
import cn.callalin.android.sdk.priv.tencent.custom10.TencentCustom10AdData;
import cn.callalin.android.sdk.priv.third.ThirdPlatform;
import cn.callalin.android.sdk.priv.toutiao.dialog.ToutiaoDialogWrapLoader;
import jr.LoadCallback;
import kq.QuestionStateManager;
import listener.AdDataListener;
import on.LoadInfo;
import vo.ThirdConfig;
import wrapper.ToutiaoDialogAd;

/** The networks answer no ad and the caller hears it; a Tencent click is reported once; a third-party load gives one answer. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Shared by every listener within a test and cleared between the loads of
     * thirdPartyLoadGivesOneAnswer, so each assertion sees one load's callbacks. JUnit creates a
     * new instance per test method, so tests never share it.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), false);
    }

    @Test
    public void networksAnswerNoAd() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        new ToutiaoDialogWrapLoader().load("app", "dialog", activity, 2, null, new AdDataListener<ToutiaoDialogAd>() {
            @Override
            public void onLoaded(ToutiaoDialogAd data, String key) {
                heard.add("loaded");
            }

            @Override
            public void onFailed(Throwable error, String detail) {
                heard.add(detail);
            }
        });
        // The looper is idled so anything the loader posted to the main thread has run before
        // heard is checked; only onFailed with detail 20001 may appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("20001"), heard);

        for (boolean app : new boolean[]{false, true}) {
            int[] clicks = new int[1];
            // Runs once with a non-app ad and once with an app ad; in both cases the click counter
            // must end at exactly 1.
            new TencentCustom10AdData(new NativeAd(app, clicks), null).reportClick(new View(activity));
            // Each round idles the looper and also sleeps in real time, so both main-thread work
            // and work on other threads get to run. The loop stops at the first counted click or
            // after 1000 rounds of about 10 ms.
            for (int i = 0; i < 1000 && clicks[0] == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            assertEquals(1, clicks[0]);
        }

        // The default grid style must resolve to four items per row with item text shown.
        GridAdItemAttrs grid = GridAdItemAttrs.from(R.style.advert__grid_default_style);
        assertEquals(4, grid.gridAd_row_items_count);
        assertTrue(grid.gridAd_item_text_visible);
    }

    @Test
    public void thirdPartyLoadGivesOneAnswer() {
        // Reports an error and then a late ad on the same callback; only the error may reach the
        // recorder.
        ThirdLoader<String, ThirdConfig, Object> twice = loader(100, (callback) -> {
            callback.onError(new RuntimeException("no fill"), "5004");
            callback.onLoaded("late ad", new LoadInfo(1));
        });
        twice.loadAsync(new AdOptions.Builder(1).build(), new Ad(List.of(), false, 1), new AdItem(7), config("code"), null, recorder(), null);
        // Idling 500 ms lets the 100 ms timeout pass too. heard still holding only the error shows
        // that neither the late ad nor a timeout added a second answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("error:no fill:5004"), heard);

        heard.clear();
        loader(100, callback -> heard.add("loading")).loadAsync(new AdOptions.Builder(1).build(), new Ad(List.of(), false, 1), new AdItem(7), config(""), null, recorder(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // With an empty code id the load fails before the lambda runs, since "loading" never
        // appears. The message names the platform and the config.
        assertEquals(List.of("error:EmptyCodeId:qq{appId=app, codeId=}:null"), heard);

        heard.clear();
        // This lambda never calls back, so after the 100 ms timeout the recorder gets a time-out
        // error carrying that timeout value.
        loader(100, callback -> heard.add("loading")).loadAsync(new AdOptions.Builder(1).build(), new Ad(List.of(), false, 1), new AdItem(7), config("code"), null, recorder(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("loading", "error:Fetch third data time out:100:null"), heard);
    }

    private interface Answer {
        void answer(LoadCallback<String> callback);
    }

    private static ThirdLoader<String, ThirdConfig, Object> loader(int timeout, Answer answer) {
        return new ThirdLoader<String, ThirdConfig, Object>(timeout, null) {
            @Override
            public void load(AdOptions adOptions, Ad ad, AdItem adItem, ThirdConfig config, Object params, LoadCallback<String> callback, QuestionStateManager adLoadParams) {
                answer.answer(callback);
            }
        };
    }

    private static ThirdConfig config(String codeId) {
        return new ThirdConfig("app", codeId) {
            @Override
            public ThirdPlatform platform() {
                return ThirdPlatform.qq;
            }
        };
    }

    private LoadCallback<String> recorder() {
        return new LoadCallback<String>() {
            @Override
            public void onLoaded(String value, LoadInfo info) {
                heard.add("loaded:" + value);
            }

            @Override
            public void onError(Throwable t, String detailError) {
                heard.add("error:" + t.getMessage() + ":" + detailError);
            }
        };
    }

    /**
     * Minimal ad data: isAPP returns the value chosen for each case, and onClicked bumps the
     * shared counter. The other getters return null and exposure is ignored.
     */
    private static class NativeAd implements NativeADDataRef {
        private final boolean app;
        private final int[] clicks;

        NativeAd(boolean app, int[] clicks) {
            this.app = app;
            this.clicks = clicks;
        }

        public String getImgUrl() {
            return null;
        }

        public String getDesc() {
            return null;
        }

        public boolean isAPP() {
            return app;
        }

        public String getIconUrl() {
            return null;
        }

        public void onExposured(View view) {
        }

        public void onClicked(View view) {
            clicks[0]++;
        }
    }
}
