/*
 * Full-screen, swipeable photo viewer with two modes. startPreview gives a fixed list. start gives
 * a PhotoDataProvider class: dataList is padded with one shared placeholder up to dataSize, and
 * FetchMoreTask fetches more in the background. PhotoPagerAdapter draws a blank page for
 * placeholder slots and a PhotoView page for real photos, whose loading begins in
 * SmallImageLoadTask. Every page change goes through updateIndicator.
 */
package cn.callalin.android.saturn.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.annotation.AfterViews;
import cn.callalin.android.core.annotation.ContentView;
import cn.callalin.android.core.annotation.Extra;
import cn.callalin.android.core.annotation.ViewById;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.api.data.user.AlbumListJsonData;
import cn.callalin.android.saturn.core.ui.PullDownDismissFrameLayout;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.saturn.platform.SaturnManager;
import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.sdk.model.ImageData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.senab.photoview.PhotoView;

@ContentView(resName = "saturn__activity_show_image")
public class ShowPhotoActivity extends SaturnActivity {
    public static final String PHOTO_DATA_LIST = "__photo_data_list__";
    public static final String PHOTO_DATA_PROVIDER = "__photo_data_provider__";
    public static final String PHOTO_DATA_SIZE = "__photo_data_size__";
    public static final String PHOTO_DATA_CURSOR = "__photo_data_next_cursor__";
    public static final String EXTRA_IMAGE_INDEX = "__image_index__";

    /**
     * Set only by start, and initViews picks the provider mode when it is non-null.
     */
    @Extra(PHOTO_DATA_PROVIDER)
    private Class dataProvider;

    /**
     * In provider mode, real entries come first and the shared placeholderData fills the rest up
     * to dataSize.
     */
    @Extra(PHOTO_DATA_LIST)
    ArrayList<PhotoData> dataList;
    /**
     * The pager's page count. In plain mode initPager resets it to dataList.size().
     */
    @Extra(PHOTO_DATA_SIZE)
    int dataSize;
    @Extra(PHOTO_DATA_CURSOR)
    String cursor;
    /**
     * Starting page, which both init paths reset to 0 when it is out of range.
     */
    @Extra(EXTRA_IMAGE_INDEX)
    private int position;

    @ViewById(resName = "pulldowndismisslayout")
    PullDownDismissFrameLayout pullDownDismissLayout;
    @ViewById(resName = "viewpager")
    private ViewPager viewPager;
    @ViewById
    TextView tvIndex;

    TextView tipView;
    View progress;
    private View downloadButton;

    PhotoPagerAdapter pagerAdapter;
    /**
     * Unloaded slots are found by identity (==), so every padded slot must hold this exact object.
     */
    private PhotoData placeholderData;

    /**
     * PageIndexUpdater writes this, and saveImage reads it to choose the photo.
     */
    int currentIndex;

    private PullDownDismissFrameLayout.DragListener dragListener = new PhotoDragListener(this);

    /**
     * Launches the viewer in provider mode from the current activity. The list, total, cursor and
     * index go in only for a non-empty photos list. With no photos the viewer opens at dataSize 0.
     */
    public static void start(int anInt, Class<? extends PhotoDataProvider> dataProvider, Bundle bundle, List<PhotoData> photos,
                             int total, String cursor) {
        if (dataProvider == null) {
            throw new NullPointerException();
        }
        Activity activity = CallalinConfig.getCurrentActivity();
        // With no current activity there is nothing to start from, so the call does nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra(PHOTO_DATA_PROVIDER, dataProvider);
        if (CollectionUtils.isNotEmpty(photos)) {
            intent.putExtra(PHOTO_DATA_LIST, new ArrayList<>(photos));
            intent.putExtra(PHOTO_DATA_SIZE, total);
            intent.putExtra(PHOTO_DATA_CURSOR, cursor);
            intent.putExtra(EXTRA_IMAGE_INDEX, anInt);
        }
        // Caller extras go in last, so a caller key equal to one above replaces that value.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Plain mode over a fixed list, with no provider extra, so initViews takes initPager. A null
     * or empty list, or no current activity, does nothing.
     */
    public static void startPreview(int anInt, List<ImageData> photos) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null || photos == null || photos.size() == 0) {
            return;
        }
        Intent intent = new Intent(activity, ShowPhotoActivity.class);
        intent.putExtra(EXTRA_IMAGE_INDEX, anInt);
        intent.putExtra(PHOTO_DATA_LIST, new ImageDataConverter().convert(photos));
        intent.putExtra(PHOTO_DATA_SIZE, photos.size());
        activity.startActivity(intent);
    }

    /**
     * Saves the current page's big image. On success it logs a statistics event, where a failure
     * is only printed, and toasts the saved-path message. A null path toasts the failure message.
     */
    void saveImage() {
        if (CollectionUtils.isEmpty(dataList)) {
            return;
        }
        PhotoData data = dataList.get(currentIndex);
        if (data == null) {
            return;
        }
        String filePath = ActivityHelper.saveImageToLocal(data.getBigImage().getUrl());
        if (filePath != null) {
            try {
                EventStatistics.logEvent("大图-保存图片",
                        new Callable[]{new SaveImageStatCallable(this, data.getTopicId())});
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showToast(R.string.saturn__save_image_success_path);
        } else {
            ToastUtils.showToast(R.string.saturn__save_image_failed);
        }
    }

    /**
     * Runs after view injection. It wires the dismiss layout and binds the views found by hand,
     * then builds the pager in provider or plain mode.
     */
    @AfterViews
    public void initViews() {
        pullDownDismissLayout.setDragListener(dragListener);
        pullDownDismissLayout.setPullUpCloseEnable(SaturnManager.getInstance().getConfig().pullUpCloseEnabled);
        bindViews();
        if (dataProvider != null) {
            initPagerWithProvider();
        } else {
            initPager();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 1 is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN. Both are set before
        // super.onCreate because a window feature must be requested before any content is added.
        getWindow().requestFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
    }

    /**
     * Plain mode: the whole list is known, so dataSize comes from it and nothing is fetched.
     */
    private void initPager() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataSize = dataList.size();
        // For example, index 5 on a three-photo list becomes 0.
        if (position < 0 || position >= dataList.size()) {
            position = 0;
        }

        pagerAdapter = new PhotoPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // The page-change listener is added after this call, so the first page gets no callback
        // and updateIndicator sets its counter and tip instead.
        viewPager.setCurrentItem(position);
        updateIndicator(position);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        viewPager.setOnClickListener(new PagerClickListener(this));
        updateIndicator(position);
    }

    /**
     * Builds the provider from its class, lets it read the intent and pads dataList with
     * placeholders up to dataSize. It then shows the pager and tries a fetch for page 0. Any
     * failure is reported, then rethrown wrapped in a RuntimeException.
     */
    private void initPagerWithProvider() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (dataProvider == null) {
            throw new NullPointerException("缺少数据提供者");
        }
        try {
            // newInstance needs an accessible no-argument constructor, and a failure here lands in
            // the catch below.
            final PhotoDataProvider provider = (PhotoDataProvider) dataProvider.newInstance();
            provider.initFromIntent(getIntent());

            placeholderData = new PhotoData();
            // One empty Image with no URL serves as both sizes of the placeholder.
            Image image = new Image();
            placeholderData.setSmallImage(image);
            placeholderData.setBigImage(image);

            int previous = dataList.size();
            // More photos than the stated total is rejected, for example 25 photos with dataSize
            // 20 gives -5 and throws.
            if (dataSize - previous < 0) {
                throw new IllegalArgumentException("请提供已有数据的同时，提供正确的总大小");
            }
            // For example, 20 given photos with dataSize 100 appends 80 references to the same
            // placeholder.
            for (int i = previous; i < dataSize; i++) {
                dataList.add(placeholderData);
            }

            if (position < 0 || position >= dataSize) {
                position = 0;
            }

            viewPager.addOnPageChangeListener(new ProviderPageChangeListener(this, provider));

            pagerAdapter = new PhotoPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
            updateIndicator(position);

            // With page 0 a fetch starts only while fewer than three real photos are loaded, since
            // 0 > size - 3.
            prefetchMore(provider, 0);
        } catch (Exception e) {
            ErrorReporter.report(e);
            throw new RuntimeException("无法初始化数据提供者", e);
        }
    }

    /**
     * The views are changed inside PageIndexUpdater, run through ToastUtils.post, not in this
     * call.
     */
    final void updateIndicator(int index) {
        ToastUtils.post(new PageIndexUpdater(this, index));
    }

    // Entry point for the background fetch task to request the next page.
    static void triggerPrefetch(ShowPhotoActivity activity, PhotoDataProvider provider, int page) {
        activity.prefetchMore(provider, page);
    }

    /**
     * A fetch starts only when page > real - 3, where real is the count of photos before the first
     * placeholder. For example, with 20 real photos page 18 fetches and page 17 does not. loading
     * is set before the task is queued, so a call made meanwhile returns at once.
     */
    private void prefetchMore(final PhotoDataProvider provider, final int page) {
        if (loading) {
            return;
        }
        List<PhotoData> list = getPreviousPhotos();
        if (page > list.size() - 3) {
            showProgress();
            loading = true;
            CallalinConfig.execute(new FetchMoreTask(this, provider, page));
        }
    }

    /**
     * Stops at the first placeholder, so only the leading run of real entries is counted.
     */
    final List<PhotoData> getPreviousPhotos() {
        List<PhotoData> list = new ArrayList<>();
        for (PhotoData data : dataList) {
            if (data == placeholderData) {
                break;
            }
            list.add(data);
        }
        return list;
    }

    /**
     * prefetchMore sets this just before queuing a FetchMoreTask and starts nothing while it is
     * true.
     */
    boolean loading;

    private void showProgress() {
        ToastUtils.post(new ShowProgressTask(this));
    }

    final void hideProgress() {
        ToastUtils.post(new HideProgressTask(this));
    }

    /**
     * Page for an unloaded slot: the item layout with a tap listener and the focused background,
     * but no image load.
     */
    private Object createPlaceholderView(ViewGroup container) {
        View root = View.inflate(viewPager.getContext(), R.layout.saturn__item_show_image, null);
        PhotoView view = root.findViewById(R.id.photo_view);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnViewTapListener(new PlaceholderTapListener(this));
        view.setBackgroundColor(getResources().getColor(R.color.saturn__focused_bg));
        // PagerAdapter needs instantiateItem to add its page to the container, and destroyItem
        // removes it.
        container.addView(root);
        return root;
    }

    @NonNull
    private Object createPhotoView(ViewGroup container, final PhotoData data) {
        View view = View.inflate(container.getContext(), R.layout.saturn__item_show_image, null);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        final PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
        photoView.setOnScaleChangeListener(new PhotoScaleListener(this, photoView));
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnViewTapListener(new PhotoTapListener(this));

        container.addView(view);
        if (data.getSmallImage() != null && data.getSmallImage().getUrl() != null) {
            CallalinConfig.execute(new SmallImageLoadTask(this, data, photoView, progressBar));
        }

        return view;
    }

    /**
     * The reload tasks call this with the views of the page whose small image they handled.
     * BigImageLoadListener receives the progress bar.
     */
    final void loadBigImage(final PhotoData data, final ProgressBar progressBar, final PhotoView photoView) {
        ImageLoadHelper.loadImage(photoView, data.getBigImage().getUrl(), new BigImageLoadListener(this, progressBar));
    }

    final void requestPermission() {
        // SavePermissionCallback receives the outcome of the storage-permission request.
        PermissionUtils.requestPermissions(this, new SavePermissionCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * progress must be found before hideProgress, which posts a HideProgressTask.
     */
    private void bindViews() {
        tipView = findViewById(R.id.text_view_tip);
        progress = findViewById(R.id.global_progress);
        hideProgress();
        downloadButton = findViewById(R.id.image_download);
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public String getStatName() {
        return "图片浏览器";
    }

    /**
     * Serializable so ArrayLists of it can travel as intent extras from start and startPreview.
     */
    public static class PhotoData implements Serializable {

        private Image bigImage;
        private Image smallImage;
        /**
         * These ids stay 0 unless set, and PageIndexUpdater treats values above 0 as links.
         */
        private long commentId;

        private long topicId;

        public PhotoData() {
        }

        public Image getBigImage() {
            return bigImage;
        }

        public long getCommentId() {
            return commentId;
        }

        public Image getSmallImage() {
            return smallImage;
        }

        public long getTopicId() {
            return topicId;
        }

        public void setBigImage(Image bigImage) {
            this.bigImage = bigImage;
        }

        public void setCommentId(long commentId) {
            this.commentId = commentId;
        }

        public void setSmallImage(Image smallImage) {
            this.smallImage = smallImage;
        }

        public void setTopicId(long topicId) {
            this.topicId = topicId;
        }
    }

    /**
     * Serializable for the same reason as PhotoData. Width and height default to 0 and url to
     * null.
     */
    public static class Image implements Serializable {
        private int height;
        private String url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Base type for the converters, each of which declares its own convert.
     */
    public static abstract class DataConverter<T> {
    }

    /**
     * The big image comes from the detail variant, falling back to the list variant when detail is
     * null, and the small image the other way round. No ids are set.
     */
    public static class ImageDataConverter extends DataConverter<ImageData> {
        public ArrayList<PhotoData> convert(List<ImageData> data) {
            ArrayList<PhotoData> result = new ArrayList<>();
            if (CollectionUtils.isEmpty(data)) {
                return result;
            }

            for (ImageData imageData : data) {
                Image big = new Image();
                big.setWidth(imageData.getDetail() == null ? imageData.getList().getWidth() : imageData.getDetail().getWidth());
                big.setHeight(imageData.getDetail() == null ? imageData.getList().getHeight() : imageData.getDetail().getHeight());
                big.setUrl(imageData.getDetail() == null ? imageData.getList().getUrl() : imageData.getDetail().getUrl());
                Image list2 = new Image();
                list2.setWidth(imageData.getList() == null ? imageData.getDetail().getWidth() : imageData.getList().getWidth());
                list2.setHeight(imageData.getList() == null ? imageData.getDetail().getHeight() : imageData.getList().getHeight());
                list2.setUrl(imageData.getList() == null ? imageData.getDetail().getUrl() : imageData.getList().getUrl());
                PhotoData photoData = new PhotoData();
                photoData.setBigImage(big);
                photoData.setSmallImage(list2);
                result.add(photoData);
            }
            return result;
        }
    }

    /**
     * Maps album entries one to one, list image to small and detail image to big, and copies the
     * comment and topic ids the tip links use.
     */
    public static class AlbumListConverter extends DataConverter<AlbumListJsonData> {
        public ArrayList<PhotoData> convert(List<AlbumListJsonData> data) {
            ArrayList<PhotoData> result = new ArrayList<>();
            if (CollectionUtils.isEmpty(data)) {
                return result;
            }

            for (AlbumListJsonData albumListJsonData : data) {
                PhotoData photoData = new PhotoData();
                Image list = new Image();
                list.setHeight(albumListJsonData.getListImage().getHeight());
                list.setWidth(albumListJsonData.getListImage().getWidth());
                list.setUrl(albumListJsonData.getListImage().getUrl());
                Image detail = new Image();
                detail.setWidth(albumListJsonData.getDetailImage().getWidth());
                detail.setHeight(albumListJsonData.getDetailImage().getHeight());
                detail.setUrl(albumListJsonData.getDetailImage().getUrl());
                photoData.setBigImage(detail);
                photoData.setSmallImage(list);
                photoData.setCommentId(albumListJsonData.getCommentId());
                photoData.setTopicId(albumListJsonData.getTopicId());
                result.add(photoData);
            }
            return result;
        }
    }

    /**
     * Result holder for PhotoDataProvider.fetchPage.
     */
    public static class PhotoPage {
        private int count;
        private String cursor;
        private List<PhotoData> photos;

        public int getCount() {
            return count;
        }

        public String getCursor() {
            return cursor;
        }

        public List<PhotoData> getPhotos() {
            return photos;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public void setPhotos(List<PhotoData> photos) {
            this.photos = photos;
        }
    }

    /**
     * initPagerWithProvider creates implementations by reflection, so each needs a no-arg
     * constructor, and initFromIntent runs before the first fetch is tried.
     */
    public interface PhotoDataProvider {

        PhotoPage fetchPage(String str, int i, List<PhotoData> list) throws Exception;

        void initFromIntent(Intent intent);
    }

    /**
     * getCount returns dataSize, which both init paths make equal to dataList.size(), so
     * instantiateItem stays in range.
     */
    class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object object) {
            viewGroup.removeView((View) object);
        }

        @Override
        public int getCount() {
            return dataSize;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            PhotoData data = dataList.get(position);
            // This is an identity check, so only the shared placeholder instance gets the blank
            // page.
            if (data == placeholderData) {
                return createPlaceholderView(viewGroup);
            }
            return createPhotoView(viewGroup, data);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the root views returned by instantiateItem, so identity is enough.
            return view == object;
        }
    }
}
