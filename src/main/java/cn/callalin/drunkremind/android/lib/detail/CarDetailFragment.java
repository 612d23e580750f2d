/*
 * Shows one car, taken from the arguments, as a single header row in a list, and wires the bottom
 * and title buttons. Opening it records the car in browse history, shows its favourite state and
 * schedules the consult hint to hide after five seconds. Compare adds the car to the stored
 * compare list and opens that list. Consult fetches inquiry settings and shows a dialog only if
 * the fragment still has its activity. The header row opens the photo page and the city ranking
 * page.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.compare.CompareCarStore;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.ui.BrowseHistoryManager;
import cn.callalin.drunkremind.android.ui.FavoriteRepository;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A car's detail: photo, name, price and facts, with favourite, compare and consult buttons; the
 * title bar turns white once the photo scrolls away.
 */
public class CarDetailFragment extends BaseFragment {
    CarInfo carInfo;
    LinearLayoutManager layoutManager;
    View titleBarView;
    TextView titleTextView;
    ImageView ivBack;
    ImageView shareView;
    ShareIcon shareIcon;
    TextView favoriteButton;
    TextView consultButton;
    ConsultGuideHolder guideHolder;
    /**
     * Hides the consult hint. initData posts it with a 5000 ms delay, so guideHolder must already
     * exist from createContentView.
     */
    final Runnable guideDismissRunnable = () -> guideHolder.view.setVisibility(View.GONE);
    private boolean darkTitle;

    /**
     * Wraps the share icon so its tint can be changed with one call.
     */
    static class ShareIcon {
        final ImageView view;

        ShareIcon(ImageView view) {
            this.view = view;
        }

        void setIconColor(int color) {
            view.setColorFilter(color);
        }
    }

    public static CarDetailFragment newInstance(CarInfo carInfo) {
        CarDetailFragment fragment = new CarDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_info", carInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        // Reads back the car that newInstance put in the arguments.
        carInfo = bundle.getParcelable("car_info");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimus__car_detail_fragment, container, false);
        titleBarView = view.findViewById(R.id.layout_title_bar);
        titleTextView = view.findViewById(R.id.title_tv);
        ivBack = view.findViewById(R.id.back);
        shareView = view.findViewById(R.id.iv_share);
        shareIcon = new ShareIcon(shareView);
        favoriteButton = view.findViewById(R.id.tv_favorite);
        consultButton = view.findViewById(R.id.tv_inquiry);
        // The hint holder gets this fragment and the hint view; guideDismissRunnable later hides
        // that same view.
        guideHolder = new ConsultGuideHolder(this, view.findViewById(R.id.tv_tip));
        RecyclerView list = view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addOnScrollListener(new DetailScrollListener(this));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(CarInfo.class, new HeaderBinder());
        Items items = new Items();
        // The list holds just this car, drawn by HeaderBinder.
        items.add(carInfo);
        adapter.setItems(items);
        list.setAdapter(adapter);
        return view;
    }

    @Override
    protected void initData() {
        BrowseHistoryManager.getInstance().add(carInfo);
        titleTextView.setText(carInfo.getDisplayShortName());
        // The title text starts transparent, so it stays invisible until its color is changed.
        titleTextView.setTextColor(Color.TRANSPARENT);
        ivBack.setOnClickListener(v -> requireActivity().onBackPressed());
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        // The button's selected state mirrors whether the favourite store holds this car id, and
        // toggleFavorite reads it back.
        favoriteButton.setSelected(FavoriteRepository.getInstance().contains(carInfo.id));
        favoriteButton.setText(favoriteButton.isSelected() ? "已收藏" : "收藏");
        getView().findViewById(R.id.tv_compare).setOnClickListener(v -> {
            CompareCarStore.getInstance().add(carInfo);
            // The car is stored before the list opens, so the list's load shows it at the front.
            startActivity(new android.content.Intent(getActivity(), cn.callalin.drunkremind.android.lib.compare.CompareListActivity.class));
        });
        // Entrance 108 is passed to the inquiry call; the dialog shows only if the fragment still
        // has its activity when the config arrives.
        consultButton.setOnClickListener(v -> InquiryManager.inquire(carInfo.id, 108, config -> {
            if (getActivity() != null) {
                InquiryDialog.newInstance(carInfo, config).show(getParentFragmentManager(), null);
            }
        }));
        ToastUtils.postDelayed(guideDismissRunnable, 5000);
    }

    void toggleFavorite() {
        // Selected means the car is a favourite: its stored entry is removed, and the button is
        // updated from the callback's result, staying selected if the removal reports false.
        if (favoriteButton.isSelected()) {
            FavoriteRepository.getInstance().remove(FavoriteRepository.getInstance().getAll().stream()
                    .filter(e -> e.carId.equals(carInfo.id)).findFirst().orElse(null), removed -> {
                favoriteButton.setSelected(!removed);
                favoriteButton.setText(removed ? "收藏" : "已收藏");
            });
        } else {
            // Adding updates the button at once, without waiting for a result.
            FavoriteRepository.getInstance().add(carInfo);
            favoriteButton.setSelected(true);
            favoriteButton.setText("已收藏");
            ToastUtils.showToast("收藏成功");
        }
    }

    void setDarkTitle(boolean dark) {
        darkTitle = dark;
    }

    @Override
    public String getStatName() {
        return "车源详情";
    }

    class HeaderBinder extends ItemViewBinder<CarInfo, RecyclerView.ViewHolder> {
        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.optimus__car_detail_header, parent, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull CarInfo car) {
            View v = holder.itemView;
            ImageView photo = v.findViewById(R.id.iv_car);
            // With no image, nothing is loaded and the photo gets no click handler.
            if (car.image != null) {
                ImageLoaderHelper.display(photo, car.image.big);
                ArrayList<String> urls = new ArrayList<>();
                urls.add(car.image.big);
                // The photo page receives a one-URL list opened at index 0.
                photo.setOnClickListener(p -> BuyCarDetailActivity.open(p.getContext(), car, BuyCarDetailActivity.PAGE_PHOTOS, BuyCarDetailActivity.photos(urls, 0)));
            }
            ((TextView) v.findViewById(R.id.tv_model_name)).setText(car.getDisplayShortName() + " " + (car.year != null ? car.year + "款 " : " ") + car.modelName);
            ((TextView) v.findViewById(R.id.tv_price)).setText(car.getOnSalePrice(2));
            ((TextView) v.findViewById(R.id.tv_date)).setText(car.getDisplayedBoardTime());
            ((TextView) v.findViewById(R.id.tv_miles)).setText(car.getDisplayedMileage());
            ((TextView) v.findViewById(R.id.tv_location)).setText(car.cityName);
            // The ranking link opens the city ranking for this car's id.
            v.findViewById(R.id.tv_ranking).setOnClickListener(r -> CarCityRankingActivity.start(r.getContext(), car.id));
        }
    }
}
