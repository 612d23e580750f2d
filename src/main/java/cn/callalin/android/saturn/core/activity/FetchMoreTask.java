package cn.callalin.android.saturn.core.activity;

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
            photoPage = provider.fetchPage(this$0.cursor, page, this$0.getPreviousPhotos());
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
