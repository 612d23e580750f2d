/*
 * Robolectric tests of 我的收藏 backed by FavoriteRepository. One test puts c1 straight into the
 * repository and sends an inquiry from its row. The other keeps c1 from its detail page, checks
 * the row's text, and deletes it with a long press. Both lay the list out so rows exist, then wait
 * for the dialog the fragment adds to its child fragment manager, since it is not there at once;
 * setText and collect fill the dialog's fields by their order in the view tree.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import static cn.callalin.drunkremind.android.lib.UsedCarTesting.car;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.next;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.UsedCarTesting;
import cn.callalin.drunkremind.android.lib.detail.BuyCarDetailActivity;
import cn.callalin.drunkremind.android.ui.FavoriteRepository;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteTest {
    @Before
    public void setUp() {
        UsedCarTesting.start();
    }

    /** "咨询" on a favourite asks how to reach the seller: a lead form whose lead reaches the server. */
    @Test
    public void inquiryFromFavourites() {
        FavoriteRepository.getInstance().add(car("c1"));
        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        // measure(0, 0) passes UNSPECIFIED specs, and the 1080x1920 layout then creates the first
        // row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_inquiry).performClick();
        FavoriteFragment fragment = (FavoriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_favorite);
        waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        // The first child fragment is taken as the InquiryDialog; its AlertDialog's edit texts are
        // name first, then phone.
        cn.callalin.drunkremind.android.lib.detail.InquiryDialog dialog = (cn.callalin.drunkremind.android.lib.detail.InquiryDialog) fragment.getChildFragmentManager().getFragments().get(0);
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        setText(alert, 0, "李四");
        setText(alert, 1, "13700000000");
        // The positive button sends the lead, which the server records with 李四 and product c1.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> localserver.CarEndpoints.clues.size() == 1);
        assertEquals("李四", localserver.CarEndpoints.clues.getJSONObject(0).getString("userName"));
        assertEquals("c1", localserver.CarEndpoints.clues.getJSONObject(0).getString("productId"));
    }

    /**
     * Gathers every EditText of the dialog window depth-first and fills the one at index; an index
     * past the count throws IndexOutOfBoundsException.
     */
    private static void setText(AlertDialog alert, int index, String text) {
        java.util.List<android.widget.EditText> edits = new java.util.ArrayList<>();
        collect(alert.getWindow().getDecorView(), edits);
        edits.get(index).setText(text);
    }

    private static void collect(View view, java.util.List<android.widget.EditText> edits) {
        // An EditText is matched before the ViewGroup check, so its own children, if any, are not
        // searched.
        if (view instanceof android.widget.EditText) {
            edits.add((android.widget.EditText) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), edits);
            }
        }
    }

    /** A car kept from its detail page shows in 我的收藏; a long press deletes it and the list says it is empty. */
    @Test
    public void favouriteFromDetailThenDelete() {
        BuyCarDetailActivity.launch(RuntimeEnvironment.getApplication(), car("c1"));
        BuyCarDetailActivity detail = next(BuyCarDetailActivity.class);
        TextView favorite = detail.findViewById(R.id.tv_favorite);
        assertEquals("收藏", favorite.getText().toString());
        // The label flips to 已收藏, and the repository's first entry is c1.
        favorite.performClick();
        assertEquals("已收藏", favorite.getText().toString());
        assertEquals("c1", FavoriteRepository.getInstance().getAll().get(0).carId);

        MyFavoriteActivity activity = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("雅阁 2019款 260TURBO 精英版", ((TextView) row.findViewById(R.id.tv_model_name)).getText().toString());
        // Price and price drop come from c1's seed data.
        assertEquals("15.2", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("降价3000元", ((TextView) row.findViewById(R.id.tv_decline_price)).getText().toString());
        row.findViewById(R.id.root_view).performLongClick();
        FavoriteFragment fragment = (FavoriteFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_favorite);
        waitFor(() -> !fragment.getChildFragmentManager().getFragments().isEmpty());
        AlertDialog dialog = (AlertDialog) ((DialogFragment) fragment.getChildFragmentManager().getFragments().get(0)).getDialog();
        // Item 0 of the long-press dialog deletes the car; the fragment then shows its emptyItem,
        // and the repository is empty.
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> fragment.items.contains(fragment.emptyItem));
        assertTrue(FavoriteRepository.getInstance().getAll().isEmpty());
    }
}
