/*
 * Fetches the next page of photos for ShowPhotoActivity and merges it into its list. run() calls
 * the provider without touching views and reports any exception, then passes the outcome to
 * ToastUtils.post, where the cursor, list, count and indicator are updated. Clearing the loading
 * flag and hiding the progress view happen on every path, so a skipped or failed fetch never
 * leaves loading set.
 */
package cn.callalin.android.saturn.core.activity;

import java.util.List;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * Provider mode: asks the provider for the photos after the loaded run, puts them in place of the
 * placeholders and clears the loading flag.
 */
class FetchMoreTask implements Runnable {
    final ShowPhotoActivity showPhotoActivity;
    final ShowPhotoActivity.PhotoDataProvider provider;
    final int page;

    FetchMoreTask(ShowPhotoActivity activity, ShowPhotoActivity.PhotoDataProvider provider, int page) {
        showPhotoActivity = activity;
        this.provider = provider;
        this.page = page;
    }

    @Override
    public void run() {
        ShowPhotoActivity.PhotoPage photoPage = null;
        try {
            // Once every promised photo is loaded there is nothing more to ask for.
            List<ShowPhotoActivity.PhotoData> loaded = showPhotoActivity.getPreviousPhotos();
            // With 12 photos loaded and dataSize 12 no request is made, and the posted step only
            // clears loading and the progress view.
            photoPage = loaded.size() >= showPhotoActivity.dataSize ? null : provider.fetchPage(showPhotoActivity.cursor, page, loaded);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        final ShowPhotoActivity.PhotoPage result = photoPage;
        ToastUtils.post(() -> {
            if (result != null && result.getPhotos() != null) {
                showPhotoActivity.cursor = result.getCursor();
                // Example: 10 slots, 4 loaded and 8 fetched means slots 4 to 9 are overwritten and
                // 2 photos are appended, so the list grows to 12.
                int index = showPhotoActivity.getPreviousPhotos().size();
                for (ShowPhotoActivity.PhotoData data : result.getPhotos()) {
                    if (index < showPhotoActivity.dataList.size()) {
                        showPhotoActivity.dataList.set(index, data);
                    } else {
                        showPhotoActivity.dataList.add(data);
                    }
                    index++;
                }
                // max keeps dataSize at least the list length, even when the reported count is
                // smaller.
                showPhotoActivity.dataSize = Math.max(showPhotoActivity.dataList.size(), result.getCount());
                showPhotoActivity.pagerAdapter.notifyDataSetChanged();
                showPhotoActivity.updateIndicator(showPhotoActivity.currentIndex);
            }
            showPhotoActivity.loading = false;
            showPhotoActivity.hideProgress();
        });
    }
}
