/*
 * Shows a car's photos full screen in a ViewPager with an index label and, when car info was
 * passed in, the car's name plus bargain and phone actions. restoreArguments reads the car,
 * starting index and URL list; createContentView binds views and listeners; initData, which needs
 * the pager from createContentView, attaches adapter and page listener. Each page loads through
 * loadPhoto, which shows the loading view first and hands all three state views to the load
 * callback.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ScreenUtils;
import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.model.CarInfo;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowserFragment extends BaseFragment {
    CarInfo carInfo;
    private int initialIndex;
    List<String> photoUrls;

    private ViewPager viewPager;
    TextView indexLabel;
    private TextView carNameView;
    private View backView;
    private View bargainView;
    private View phoneView;

    PagerAdapter pagerAdapter;
    uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener photoTapListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;

    @Override
    protected void initData() {
        // 初始化图片集合
        this.pagerAdapter = new PhotoPagerAdapter(this);
        // Clearing first keeps a repeated initData from stacking a second page-change listener.
        viewPager.clearOnPageChangeListeners();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        viewPager.setCurrentItem(initialIndex);
        // The label is one-based over the list size, e.g. index 2 of five URLs reads 3/5; a null
        // or empty list gives a total of 0.
        indexLabel.setText((viewPager.getCurrentItem() + 1) + "/" + (CollectionUtils.isNotEmpty(photoUrls) ? photoUrls.size() : 0));
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        carInfo = bundle.getParcelable("car_info");
        // Index defaults to 0; photoUrls stays null if no list was passed.
        initialIndex = bundle.getInt("init_current_index", 0);
        photoUrls = bundle.getStringArrayList("photo_url_list");
    }

    public void setOnPhotoTapListener(uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener photoTapListener) {
        this.photoTapListener = photoTapListener;
    }

    public static PhotoBrowserFragment newInstance(CarInfo carInfo, ArrayList<String> photoUrls, int initialIndex) {
        PhotoBrowserFragment fragment = new PhotoBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_info", carInfo);
        bundle.putInt("init_current_index", initialIndex);
        bundle.putStringArrayList("photo_url_list", photoUrls);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.optimus__buy_car_photo_fragment, container, false);
        // Top padding of the status bar height keeps the title bar clear of the status bar.
        layout.findViewById(R.id.layout_buy_car_photo_title).setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        this.viewPager = (ViewPager) layout.findViewById(R.id.optimus__vp_photo);
        backView = layout.findViewById(R.id.iv_buy_car_photo_back);
        indexLabel = (TextView) layout.findViewById(R.id.optimus__index_size);
        carNameView = (TextView) layout.findViewById(R.id.tv_buy_car_photo_car_name);
        bargainView = layout.findViewById(R.id.v_buy_car_photo_bargain);
        phoneView = layout.findViewById(R.id.v_buy_car_photo_phone);

        backView.setOnClickListener(new PhotoBackClickListener(this));

        if (this.carInfo != null) {
            // Name reads short name, a space, the year with 款 and a space, then the model, e.g.
            // year 2018 gives 2018款 in the middle; without a year two spaces separate short name
            // and model.
            String str = this.carInfo.getDisplayShortName() + " ";
            if (this.carInfo.year != null) {
                str += this.carInfo.year + "款 ";
            } else {
                str += " ";
            }
            str += this.carInfo.modelName;
            this.carNameView.setText(str);

            this.bargainView.setOnClickListener(new BargainClickListener(this));

            this.phoneView.setOnClickListener(new PhoneClickListener(this));
            // Returns early so the hiding below applies only when no car info was passed.
            return layout;
        }

        this.carNameView.setVisibility(View.GONE);
        ((View) this.bargainView.getParent()).setVisibility(View.GONE);

        return layout;
    }

    /**
     * Expects position within photoUrls; the loading state is shown before the display request,
     * and the callback gets the photo, loading and error views to switch when loading ends.
     */
    void loadPhoto(int position, PhotoView photoView, final View loadingView, final View errorView) {
        final String photoUrl = this.photoUrls.get(position);
        updateStateViews(1, photoView, loadingView, errorView);
        ImageLoaderHelper.display(photoView, photoUrl, new PhotoLoadCallback(this, photoView, loadingView, errorView));
    }

    @Override
    public String getStatName() {
        return "图片详情";
    }

    // state: 1 = loading, 2 = error, 3 = loaded
    void updateStateViews(int state, ImageView imageView, View loadingView, View errorView) {
        loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        imageView.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
    }
}
