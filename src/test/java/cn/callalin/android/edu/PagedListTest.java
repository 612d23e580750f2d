/*
 * Drives a PagedListController over a real RecyclerView and MultiTypeAdapter under Robolectric,
 * fed by a PageSource that builds ten title rows per page. The controller appends into the same
 * items list the assertions read, so size checks see its work directly. The test lets the first
 * page arrive, asks for the next one, checks the end row and the has-more flag, then reloads back
 * to a single page.
 */
package cn.callalin.android.edu;

import static cn.callalin.android.edu.EduTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.edu.core.binder.CommonTitleBinder;
import cn.callalin.android.edu.core.binder.LoadingBinder;
import cn.callalin.android.edu.core.loader.impl.RecyclerLoadMoreTrigger;
import cn.callalin.android.edu.core.loader.simple.PageLoadResult;
import cn.callalin.android.edu.core.loader.simple.PageSource;
import cn.callalin.android.edu.core.model.CommonTitleModel;
import cn.callalin.android.edu.core.paging.PagedListController;
import cn.callalin.android.edu.lib.R;
import me.drakeet.multitype.MultiTypeAdapter;

/** A list fed page by page, with the loading row while fetching and a last row at the end. */
@RunWith(RobolectricTestRunner.class)
public class PagedListTest {
    @Before
    public void setUp() {
        EduTesting.start();
    }

    @Test
    public void pagesAppendUntilThereIsNoMore() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // A binder is registered for each model class that can appear in items: the title rows and
        // the loading row shown while a page is fetched.
        adapter.register(CommonTitleModel.class, new CommonTitleBinder());
        adapter.register(cn.callalin.android.edu.core.model.LoadingModel.class, new LoadingBinder());
        list.setAdapter(adapter);
        ArrayList<Object> items = new ArrayList<>();
        // No load call comes before the first wait, so building the controller and adding its
        // callback is enough to start loading page 0.
        PagedListController controller = new PagedListController(list, adapter, items);
        // Page p yields titles numbered p*10+1 to p*10+10, so page 0 gives 1 to 10 and page 1
        // gives 11 to 20. The last argument, page < 1, is true only for page 0, and the assertions
        // below read it as no more pages after the second.
        controller.addCallback((PageSource) (type, page) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                rows.add(new CommonTitleModel("第" + (page * 10 + i + 1) + "条"));
            }
            return new PageLoadResult(type, rows, page < 1);
        });
        // Ten items alone does not show that the load has finished, so the wait also needs
        // isLoading to be false.
        waitFor(() -> items.size() == 10 && !controller.isLoading());
        assertEquals("第1条", ((TextView) EduTesting.row(list, 0).findViewById(R.id.titleTv)).getText().toString());

        controller.loadMore();
        // isLoading turns true inside loadMore itself, before any result arrives.
        assertTrue(controller.isLoading());
        // 21 is ten rows from each page plus one end row.
        waitFor(() -> items.size() == 21);
        assertEquals("第20条", ((CommonTitleModel) items.get(19)).getTitle());
        // The end row is a CommonTitleModel whose title is the NO_MORE constant, not a loading
        // row.
        assertEquals(RecyclerLoadMoreTrigger.NO_MORE, ((CommonTitleModel) items.get(20)).getTitle());
        assertTrue(!controller.getHasMore());

        // reload comes right after a loadMore past the end, and the list must still settle at page
        // 0's ten rows, without page 1 or the end row.
        controller.loadMore();
        controller.reload();
        waitFor(() -> items.size() == 10);
    }
}
