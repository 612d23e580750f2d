/*
 * Shows a user's photos in a three-column grid. onCreate reads the user id and count from the
 * intent, builds the GridView with AlbumAdapter and scroll and touch listeners that are handed
 * this activity, then asks DataFetcher for the first page. The package-visible fields are the
 * state these helpers share: dataList and cursor advance page by page, hasMore stops fetching, and
 * the scroll fields are not set here.
 */
package cn.callalin.android.saturn.core.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.user.AlbumListJsonData;
import cn.callalin.android.saturn.core.user.AlbumPhotoProvider;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * A user's album ("__album_callalin_id__"): their photos in a grid, loaded by page while scrolling;
 * a photo opens the viewer over the whole album.
 */
public class AlbumActivity extends SaturnBaseTitleActivity {
    /**
     * Grows by one page at a time; the adapter and the long-press listener index into it by
     * position.
     */
    final List<AlbumListJsonData> dataList = new ArrayList<>();
    int imageWidth;
    Drawable placeholderDrawable = new ColorDrawable(0xFFEEEEEE);
    String callalinId;
    int albumCount;
    /**
     * The server's position for the next page; it is null for the first request.
     */
    String cursor;
    int visibleItemCount;
    int totalItemCount;
    /**
     * Starts true so the first fetch runs; after that, each page's isHasMore replaces it.
     */
    boolean hasMore = true;
    int scrollState;
    GridView gridView;
    final DataFetcher dataFetcher = new DataFetcher();
    private AlbumAdapter adapter;

    public static void start(Context context, String userId, int count) {
        Intent intent = new Intent(context, AlbumActivity.class).putExtra("__album_callalin_id__", userId).putExtra("__album_count__", count);
        // Starting an activity from a plain Context needs the new-task flag.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "相册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callalinId = getIntent().getStringExtra("__album_callalin_id__");
        albumCount = getIntent().getIntExtra("__album_count__", 0);
        // Each cell is a third of the screen width, which matches the three columns.
        imageWidth = getResources().getDisplayMetrics().widthPixels / 3;
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new AlbumAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new AlbumScrollListener(this));
        gridView.setOnTouchListener(new AlbumTouchListener(this));
        ((android.view.ViewGroup) findViewById(cn.callalin.android.saturn.R.id.ui_framework__title_activity_content)).addView(gridView);
        // Loads the first page; the grid stays empty until it returns.
        dataFetcher.requestFetchMore();
    }

    /**
     * Loads the album's next page, one at a time, while it has more.
     */
    class DataFetcher {
        private boolean loading;

        void requestFetchMore() {
            // Prevents overlapping requests and any fetch after the last page.
            if (loading || !hasMore) {
                return;
            }
            loading = true;
            // The cursor is copied before the background task runs, so the request uses its value
            // at call time.
            final String from = cursor;
            CallalinConfig.execute(() -> {
                try {
                    final AlbumPhotoProvider.AlbumPage page = new AlbumPhotoProvider.AlbumApi().album(callalinId, from);
                    // All state changes happen inside the posted runnable, not on the worker
                    // thread.
                    ToastUtils.post(() -> {
                        loading = false;
                        if (page.getItemList() != null) {
                            dataList.addAll(page.getItemList());
                        }
                        cursor = page.getCursor();
                        hasMore = page.isHasMore();
                        // The count never shrinks: an intent count of 30 and a page total of 28
                        // keep 30.
                        albumCount = Math.max(albumCount, page.getTotal());
                        adapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    // On failure only loading is cleared, so a later request can retry from the
                    // same cursor.
                    ErrorReporter.e(e);
                    ToastUtils.post(() -> loading = false);
                }
            });
        }
    }
}
