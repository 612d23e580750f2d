package cn.callalin.android.saturn.core.activity;

import java.util.List;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

/**
 * Provider mode: asks the provider for the photos after the loaded run, puts them in place of the
 * placeholders and clears the loading flag.
 */
class FetchMoreTask implements Runnable {
    final ShowPhotoActivity this$0;
    final ShowPhotoActivity.PhotoDataProvider provider;
    final int page;

    FetchMoreTask(ShowPhotoActivity activity, ShowPhotoActivity.PhotoDataProvider provider, int page) {
        this$0 = activity;
        this.provider = provider;
        this.page = page;
    }

    @Override
    public void run() {
        ShowPhotoActivity.PhotoPage photoPage = null;
        try {
            // Once every promised photo is loaded there is nothing more to ask for.
            List<ShowPhotoActivity.PhotoData> loaded = this$0.getPreviousPhotos();
            photoPage = loaded.size() >= this$0.dataSize ? null : provider.fetchPage(this$0.cursor, page, loaded);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        final ShowPhotoActivity.PhotoPage result = photoPage;
        ToastUtils.post(() -> {
            if (result != null && result.getPhotos() != null) {
                this$0.cursor = result.getCursor();
                int index = this$0.getPreviousPhotos().size();
                for (ShowPhotoActivity.PhotoData data : result.getPhotos()) {
                    if (index < this$0.dataList.size()) {
                        this$0.dataList.set(index, data);
                    } else {
                        this$0.dataList.add(data);
                    }
                    index++;
                }
                this$0.dataSize = Math.max(this$0.dataList.size(), result.getCount());
                this$0.pagerAdapter.notifyDataSetChanged();
                this$0.updateIndicator(this$0.currentIndex);
            }
            this$0.loading = false;
            this$0.hideProgress();
        });
    }
}
