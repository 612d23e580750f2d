/*
 * One Robolectric test that opens c1's detail page and follows two links in its list header. The
 * first is the city ranking, checked after its last page has loaded; the second is the photo
 * viewer, which opens as another BuyCarDetailActivity. header() lays the list out full-screen and
 * returns its first child, the header, so its views can be clicked again after returning from the
 * ranking.
 */
package cn.callalin.drunkremind.android.lib.detail;

import static cn.callalin.drunkremind.android.lib.UsedCarTesting.car;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.next;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.UsedCarTesting;
import cn.callalin.drunkremind.android.model.CarInfo;

@RunWith(RobolectricTestRunner.class)
public class CityRankingAndPhotosTest {
    @Before
    public void setUp() {
        UsedCarTesting.start();
    }

    private static View header(BuyCarDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** From a car's page: the same brand's cars of its city, cheapest first; and its photo with "n/N". */
    @Test
    public void rankingAndPhotosFromTheDetailPage() {
        BuyCarDetailActivity.launch(RuntimeEnvironment.getApplication(), car("c1"));
        BuyCarDetailActivity detail = next(BuyCarDetailActivity.class);
        header(detail).findViewById(R.id.tv_ranking).performClick();
        CarCityRankingActivity ranking = next(CarCityRankingActivity.class);
        // Waits for loadMoreItem state 2, then expects c2 ahead of c1, the cheaper car first.
        waitFor(() -> ranking.loadMoreItem.getState() == 2);
        assertEquals("c2", ((CarInfo) ranking.adapter.getItems().get(0)).id);
        assertEquals("c1", ((CarInfo) ranking.adapter.getItems().get(1)).id);

        header(detail).findViewById(R.id.iv_car).performClick();
        // The photo viewer is another BuyCarDetailActivity; c1 has a single photo, hence 1/1 and
        // one pager page.
        BuyCarDetailActivity photos = next(BuyCarDetailActivity.class);
        assertEquals("1/1", ((TextView) photos.findViewById(R.id.optimus__index_size)).getText().toString());
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.optimus__vp_photo)).getAdapter().getCount());
        assertEquals("雅阁 2019款 260TURBO 精英版", ((TextView) photos.findViewById(R.id.tv_buy_car_photo_car_name)).getText().toString());
    }
}
