/*
 * Binds a CarInfo to a row of a MultiType list. Each bind sizes the photo box from the owning
 * fragment's large-image flag, fills the text from the car, and checks the favourite mark against
 * FavoriteRepository. The row tap goes straight to BuyCarDetailActivity. The inquiry tap first
 * asks InquiryManager and shows InquiryDialog only with the config it returns.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.detail.BuyCarDetailActivity;
import cn.callalin.drunkremind.android.lib.detail.InquiryDialog;
import cn.callalin.drunkremind.android.lib.detail.InquiryManager;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.ui.FavoriteRepository;
import me.drakeet.multitype.ItemViewBinder;

/**
 * A car row of the list: photo (large in large-image mode), name, facts, price, favourite mark
 * and "咨询"; a tap opens the car.
 */
public class CarItemBinder extends ItemViewBinder<CarInfo, RecyclerView.ViewHolder> {
    /**
     * May be null; rows then use the small photo size.
     */
    private final BuyCarListFragment fragment;

    public CarItemBinder(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. No holder
        // fields are needed because onBindViewHolder looks views up on each bind.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.optimus__car_item_view_small, parent, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull final CarInfo car) {
        View v = holder.itemView;
        // The size goes on the photo's parent, not the photo: 160x120 dp in large-image mode,
        // 120x90 dp otherwise. It is set on every bind because rows are recycled.
        View photo = v.findViewById(R.id.iv_car);
        ((View) photo.getParent()).getLayoutParams().width = DimenUtils.dip2px(fragment != null && fragment.isLargeImageMode ? 160 : 120);
        ((View) photo.getParent()).getLayoutParams().height = DimenUtils.dip2px(fragment != null && fragment.isLargeImageMode ? 120 : 90);
        // The small variant of the image is loaded; with no image the view is not touched.
        if (car.image != null) {
            ImageLoaderHelper.display(v.findViewById(R.id.iv_car), car.image.small);
        }
        ((TextView) v.findViewById(R.id.tv_model_name)).setText(car.getDisplayShortName() + " " + (car.year != null ? car.year + "款 " : " ") + car.modelName);
        ((TextView) v.findViewById(R.id.tv_date)).setText(car.getDisplayedBoardTime());
        ((TextView) v.findViewById(R.id.tv_miles)).setText(car.getDisplayedMileage());
        ((TextView) v.findViewById(R.id.tv_location)).setText(car.cityName);
        ((TextView) v.findViewById(R.id.tv_price)).setText(car.getOnSalePrice(2).replace("万", ""));
        // Above, the name is short name, year with 款, then model: year 2018 gives "A 2018款 B", and
        // no year gives "A  B" with two spaces. The price is getOnSalePrice(2) with 万 stripped.
        // Status and depreciation marks are always hidden here.
        v.findViewById(R.id.tv_status).setVisibility(View.GONE);
        v.findViewById(R.id.fl_depreciate).setVisibility(View.GONE);
        // Shown only for a positive decline; the decline text is set even when the block is
        // hidden.
        v.findViewById(R.id.ll_inquiry_decline).setVisibility(car.decline != null && car.decline > 0 ? View.VISIBLE : View.GONE);
        ((TextView) v.findViewById(R.id.tv_decline_price)).setText("降价" + car.decline + "元");
        // Checked on every bind, so a rebound row reflects favourites changed since.
        v.findViewById(R.id.iv_favor).setVisibility(FavoriteRepository.getInstance().contains(car.id) ? View.VISIBLE : View.GONE);
        v.findViewById(R.id.divider_favorite_bottom).setVisibility(View.GONE);
        // Both listeners are replaced on each bind, so a recycled row acts on the car it now
        // shows.
        v.setOnClickListener(view -> BuyCarDetailActivity.launch(view.getContext(), car));
        // The dialog waits for InquiryManager's config. The row's context is cast to
        // FragmentActivity without a check, so it must be one.
        v.findViewById(R.id.tv_inquiry).setOnClickListener(view -> InquiryManager.inquire(car.id, 1, config -> {
            // By the time the config arrives the screen may be closing; no dialog is shown then.
            if (!((FragmentActivity) view.getContext()).isFinishing()) {
                InquiryDialog.newInstance(car, config).show(((FragmentActivity) view.getContext()).getSupportFragmentManager(), null);
            }
        }));
    }
}
