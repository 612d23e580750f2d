/*
 * Robolectric tests of the used-car list. setUp opens the list for 110100 / 北京, takes its fragment
 * from the contentView container and waits for a first page of two cars. Each test then drives
 * tabs, filter panels, broadcasts or the banner, and waits for the list or the requests recorded
 * in CarEndpoints to change. cars() reduces the adapter's mixed items to car ids, and
 * RecyclerViewHelper forces a layout so view holders exist before rows are clicked.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import static cn.callalin.drunkremind.android.lib.UsedCarTesting.next;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.UsedCarTesting;
import cn.callalin.drunkremind.android.model.CarInfo;
import localserver.CarEndpoints;

@RunWith(RobolectricTestRunner.class)
public class BuyCarListTest {
    private BuyCarListFragment fragment;

    @Before
    public void setUp() {
        UsedCarTesting.start();
        BuyCarListActivity.start(RuntimeEnvironment.getApplication(), null, "110100", "北京");
        BuyCarListActivity activity = next(BuyCarListActivity.class);
        fragment = (BuyCarListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentView);
        // Later steps count from this state; for example, one more page brings the list to three
        // cars.
        waitFor(() -> cars().size() == 2);
    }

    private List<String> cars() {
        List<String> ids = new ArrayList<>();
        // Adapter items also hold non-car rows such as StageSaleBannerBinder.Banner, so only
        // CarInfo ids are kept, in list order.
        for (Object item : fragment.adapter.getItems()) {
            if (item instanceof CarInfo) {
                ids.add(((CarInfo) item).id);
            }
        }
        return ids;
    }

    /** The city's cars a page at a time; a price range from its tab narrows them and shows as a chip that can be subscribed, without the sort order. */
    @Test
    public void pagesPriceFilterAndSubscribe() {
        assertEquals("北京", ((TextView) fragment.getView().findViewById(R.id.tv_city)).getText().toString());
        // Asks the presenter for the next page with the current filter and city, then waits for a
        // third car and for loadMoreItem to report state 2.
        fragment.presenter.loadMore(fragment.filterHolder.filterParam, fragment.cityCode);
        waitFor(() -> cars().size() == 3 && fragment.loadMoreItem.getState() == 2);

        fragment.getView().findViewById(R.id.tab_price).performClick();
        PriceRangeFragment price = (PriceRangeFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fl_panel_content);
        // Index 6 of the price list is the row labelled 15-20万, which sets the minimum price to 15
        // and leaves only c1.
        price.priceList.getChildAt(6).performClick();
        waitFor(() -> cars().equals(java.util.Arrays.asList("c1")));
        assertEquals("15-20万", ((TextView) fragment.getView().findViewById(R.id.tab_price)).getText().toString());
        assertEquals(15, fragment.filterHolder.filterParam.getMinPrice());
        fragment.getView().findViewById(R.id.tab_order).performClick();
        OrderSelectFragment order = (OrderSelectFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fl_panel_content);
        // Position 1 of the order list is the sort labelled 价格最低; the subscription below must not
        // carry it.
        order.listView.performItemClick(null, 1, 1);
        assertEquals("价格最低", ((TextView) fragment.getView().findViewById(R.id.tab_order)).getText().toString());

        AuthUser user = new AuthUser();
        user.setAuthToken("token-car");
        // Subscribing needs a logged-in user, so one with a token is logged in here and logged out
        // at the end, keeping the shared AccountManager logged out for other tests.
        AccountManager.getInstance().loginSucceed(user);
        // The chip list has no children until it is laid out, so it is laid out before its
        // subscribe button is looked up, and again after subscribing before the new label is read.
        RecyclerViewHelper.layout(fragment.getView().findViewById(R.id.rv_current_filter));
        TextView subscribe = fragment.getView().findViewById(R.id.rv_current_filter).findViewById(R.id.tv_filter_subscribe);
        assertEquals("+ 订阅", subscribe.getText().toString());
        subscribe.performClick();
        // The request completes asynchronously, so the test waits until the server has recorded it
        // and the fragment's subscribeList holds it.
        waitFor(() -> CarEndpoints.subscribes.size() == 1 && fragment.filterHolder.subscribeList.size() == 1);
        assertTrue(CarEndpoints.subscribes.getJSONObject(0).getString("query").contains("city=110100"));
        assertFalse(CarEndpoints.subscribes.getJSONObject(0).getString("query").contains("order="));
        RecyclerViewHelper.layout(fragment.getView().findViewById(R.id.rv_current_filter));
        assertEquals("已订阅", ((TextView) fragment.getView().findViewById(R.id.rv_current_filter).findViewById(R.id.tv_filter_subscribe)).getText().toString());
        AccountManager.getInstance().logout();
    }

    /** The advanced filter counts the cars of the list's city and ages before they are applied, then the list shows them. */
    @Test
    public void advancedFilterCountsThenApplies() {
        // Opens a second list for 440300 / 深圳, whose only car is c4, and points fragment at its
        // fragment instead of setUp's.
        BuyCarListActivity.start(RuntimeEnvironment.getApplication(), null, "440300", "深圳");
        fragment = (BuyCarListFragment) next(BuyCarListActivity.class).getSupportFragmentManager().findFragmentById(R.id.contentView);
        waitFor(() -> cars().equals(java.util.Arrays.asList("c4")));
        fragment.getView().findViewById(R.id.tab_filter).performClick();
        BuyCarFilterFragment panel = (BuyCarFilterFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fl_panel_content);
        CarFilterFragment form = (CarFilterFragment) panel.getChildFragmentManager().findFragmentById(R.id.view_container);
        ((cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar) form.getView().findViewById(R.id.osrb_age)).setSelectedMaxValue(5);
        assertEquals("5年以下", form.carAgeText.getText().toString());
        // refreshFilter asks the server for a count with the form's city and age; the panel's
        // loadingText reads 共1辆车 when the reply arrives.
        form.refreshFilter();
        waitFor(() -> "共1辆车".equals(panel.loadingText.getText().toString()));
        // Finishing applies the form: the list reloads with maxAge 5, and the fl_panel container
        // is hidden.
        form.getView().findViewById(R.id.finish_btn).performClick();
        waitFor(() -> cars().equals(java.util.Arrays.asList("c4")) && fragment.filterHolder.filterParam.getMaxAge() == 5);
        waitFor(() -> fragment.getView().findViewById(R.id.fl_panel).getVisibility() == View.GONE);
    }

    /** Quick select offers the hot brands; picking one lists that brand's cars. */
    @Test
    public void quickSelectBrand() {
        fragment.getView().findViewById(R.id.tab_quick).performClick();
        QuickSelectFragment quick = (QuickSelectFragment) fragment.getChildFragmentManager().findFragmentById(R.id.fl_panel_content);
        // The brand grid is filled from the server, so the test waits for its four entries; index
        // 2, 本田, sets brand id 3 and lists c1 and c2.
        waitFor(() -> quick.brandView.getChildCount() == 4);
        assertEquals("本田", ((TextView) quick.brandView.getChildAt(2).findViewById(R.id.quick_select_tv)).getText().toString());
        quick.brandView.getChildAt(2).performClick();
        waitFor(() -> cars().equals(java.util.Arrays.asList("c1", "c2")) && fragment.filterHolder.filterParam.getBrandId() == 3);
    }

    /** The instalment banner opens the instalment offers of the list's filter. */
    @Test
    public void stageSaleBanner() {
        RecyclerViewHelper.layout(fragment.getView().findViewById(R.id.rv_cars));
        RecyclerView list = fragment.getView().findViewById(R.id.rv_cars);
        int banner = -1;
        // Keeps the last index whose item is a banner; banner stays -1 if there is none.
        for (int i = 0; i < fragment.adapter.getItems().size(); i++) {
            banner = fragment.adapter.getItems().get(i) instanceof StageSaleBannerBinder.Banner ? i : banner;
        }
        list.findViewHolderForAdapterPosition(banner).itemView.performClick();
        cn.callalin.drunkremind.android.lib.stagesale.StageSaleActivity stage = next(cn.callalin.drunkremind.android.lib.stagesale.StageSaleActivity.class);
        RecyclerView cars = stage.findViewById(R.id.list);
        // The instalment page loads its offers from the server; two are expected for this filter.
        waitFor(() -> cars.getAdapter().getItemCount() == 2);
    }

    /** A saved car DNA resets the list to its budget; a favourite kept elsewhere marks its row. */
    @Test
    public void receiversRefreshTheList() {
        // DnaSettings stores a 10-20 budget. The DNA_SAVE broadcast makes the list reset its
        // filter to it, so maxPrice becomes 20 and c1 and c2 remain.
        cn.callalin.drunkremind.android.ui.DnaSettings.getInstance(null).setPriceRange(new cn.callalin.android.optimus.lib.fragment.Range(10, 20));
        cn.callalin.android.core.config.CallalinConfig.getLocalBroadcastManager().sendBroadcast(new android.content.Intent("cn.callalin.android.DNA_SAVE"));
        waitFor(() -> cars().equals(java.util.Arrays.asList("c1", "c2")) && fragment.filterHolder.filterParam.getMaxPrice() == 20);
        // A favourite added from outside the list must still mark c2's row; the layout below
        // creates the holder whose iv_favor is checked.
        cn.callalin.drunkremind.android.ui.FavoriteRepository.getInstance().add(UsedCarTesting.car("c2"));
        RecyclerViewHelper.layout(fragment.getView().findViewById(R.id.rv_cars));
        RecyclerView list = fragment.getView().findViewById(R.id.rv_cars);
        int position = -1;
        for (int i = 0; i < fragment.adapter.getItems().size(); i++) {
            Object item = fragment.adapter.getItems().get(i);
            if (item instanceof CarInfo && "c2".equals(((CarInfo) item).id)) {
                position = i;
            }
        }
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_favor).getVisibility());
    }

    static final class RecyclerViewHelper {
        static void layout(View list) {
            // The width is exact and the height is at most 1920, then the list is laid out at its
            // measured height, so only the rows that fit are bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
        }
    }
}
