/*
 * Binds each FavoriteItem to a compact car card in a multi-type list. Binding resolves the car
 * details, fills the text, image and status views, and attaches click, long-click and inquiry
 * listeners. Those listeners read the adapter's package fields context, statName,
 * longClickListener and fragmentManager when they fire. Because rows are recycled, each bind sets
 * the visibility of every view it touches explicitly rather than relying on the layout.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.util.PriceFormatter;
import cn.callalin.drunkremind.android.lib.model.entity.FavoriteItem;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.utils.DateFormatter;
import cn.callalin.drunkremind.android.utils.NumberFormatter;

public class FavoriteAdapter extends me.drakeet.multitype.ItemViewBinder<FavoriteItem, FavoriteAdapter.CarViewHolder> {
    /**
     * Context used by the listeners to launch screens and log events.
     */
    Context context;
    /**
     * An empty string disables the click statistics event in CarClickListener.
     */
    String statName = "";
    /**
     * May stay null; long presses are then reported as unhandled.
     */
    OnCarLongClickCallback longClickListener;

    public FavoriteAdapter(Context context, String statName, FragmentManager fragmentManager) {
        this.context = context;
        this.statName = statName;
        this.fragmentManager = fragmentManager;
    }

    @Override
    @NonNull
    protected CarViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new CarViewHolder(inflater.inflate(R.layout.optimus__car_item_view_small, parent, false));
    }

    /**
     * Can be set after rows are bound, since the listeners read this field at press time.
     */
    public void setLongClickListener(OnCarLongClickCallback longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CarViewHolder holder, @NonNull FavoriteItem item) {
        // Prefers the item's own CarInfo and otherwise converts the favorite entity.
        CarInfo carInfo = null;
        if (item.getCarInfo() == null && item.getFavorite() != null) {
            carInfo = item.getFavorite().toCarInfo();
        } else if (item.getCarInfo() != null) {
            carInfo = item.getCarInfo();
        }
        // New listeners on each bind tie the recycled row to this item's car, not to a previous
        // one.
        holder.rootView.setOnClickListener(new CarClickListener(this, carInfo));
        holder.rootView.setOnLongClickListener(new CarLongClickListener(this, item));

        // The image loads only when a small image exists; otherwise the view keeps whatever it
        // showed before.
        if (carInfo.image != null) {
            if (carInfo.image.small != null) {
                ImageLoaderHelper.display(holder.carImageView, carInfo.image.small);
            }
        }

        // Status 2 shows the sold label, and 3, 4 and 9 show the off-shelf label; any other value
        // or null hides the status text.
        if (carInfo.status2 != null) {
            switch (carInfo.status2) {
                case 2:
                    holder.statusText.setText("已售");
                    holder.statusText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                case 9:
                    holder.statusText.setText("已下架");
                    holder.statusText.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.statusText.setVisibility(View.GONE);
                    break;
            }
        } else {
            holder.statusText.setVisibility(View.GONE);
        }
        holder.wholeLine.setVisibility(View.VISIBLE);
        holder.bottomDividerLine.setVisibility(View.GONE);
        holder.favorIcon.setVisibility(View.GONE);
        // The price-drop badge and the inquiry row both appear only for a positive decline.
        holder.depreciateLayout.setVisibility(carInfo.decline != null && carInfo.decline > 0 ? View.VISIBLE : View.GONE);
        holder.inquiryDeclineLayout.setVisibility(carInfo.decline != null && carInfo.decline > 0 ? View.VISIBLE : View.GONE);
        if (carInfo.decline != null && carInfo.decline > 0) {
            // Below 10000 the raw amount is shown, so 8000 gives ¥8000. From 10000 up the amount
            // goes through PriceFormatter with a 万 suffix, while the decline text always uses the
            // raw number, for example 降价15000元.
            String depreciateMoney = "¥" + carInfo.decline;
            if (carInfo.decline >= 10000) {
                depreciateMoney = "¥" + PriceFormatter.format(carInfo.decline) + "万";
            }
            holder.depreciateMoney.setText(depreciateMoney);
            holder.declinePriceText.setText("降价" + carInfo.decline + "元");
        }

        // Short name, then the year with a 款 suffix, then the model name; with no year, two spaces
        // separate the name and the model.
        holder.tvModelName.setText(carInfo.getDisplayShortName()
                + " "
                + (carInfo.year != null ? carInfo.year + "款 " : " ")
                + carInfo.modelName);
        holder.dateText.setText(DateFormatter.format(carInfo.boardTime));
        // Mileage is divided by 10000 before formatting, so 35000 is passed as 3.5 with two digits
        // requested.
        holder.milesText.setText(String.format("%s万公里", NumberFormatter.format(carInfo.mileage / 10000f, 2)));
        holder.locationText.setText(carInfo.cityName);
        // The 万 unit is stripped from the two-digit sale price, leaving just the number in the
        // price view.
        holder.priceText.setText(carInfo.getOnSalePrice(2).replace("万", ""));
        //以下logo、标签默认隐藏
        holder.labelLayout.setVisibility(View.GONE);
        holder.favorIcon.setVisibility(View.GONE);
        // The favorites divider is always shown, while the other bottom divider line was hidden
        // above.
        holder.bottomDivider.setVisibility(View.VISIBLE);

        // Inquiry taps start the consultation flow for this row's car.
        holder.inquiryButton.setOnClickListener(new InquiryClickListener(this, carInfo));
    }

    /**
     * Needed to show the inquiry dialog; when it is null, the dialog is skipped.
     */
    FragmentManager fragmentManager;

    /**
     * Implemented by the owning screen to act on a long-pressed favorite; it receives the
     * adapter's context.
     */
    public interface OnCarLongClickCallback {
        void onItemLongClick(Context context, FavoriteItem item);
    }

    /**
     * Caches every view reference once at creation, so binding only sets values.
     */
    static class CarViewHolder extends RecyclerView.ViewHolder {
        private ImageView carImageView;
        private View wholeLine;
        private View bottomDividerLine;
        private View rootView;
        private FrameLayout depreciateLayout;
        private TextView depreciateMoney;
        private TextView statusText;
        private TextView tvModelName;
        private TextView dateText;
        private TextView milesText;
        private TextView locationText;
        private TextView priceText;
        private TextView unitText;
        private LinearLayout labelLayout;
        private ImageView favorIcon;
        private View bottomDivider;
        private LinearLayout inquiryDeclineLayout;
        private TextView declinePriceText;
        private TextView inquiryButton;

        public CarViewHolder(View itemView) {
            super(itemView);
            carImageView = (ImageView) itemView.findViewById(R.id.iv_car);
            wholeLine = itemView.findViewById(R.id.line_whole_horizontal);
            bottomDividerLine = itemView.findViewById(R.id.bottom_divider);
            rootView = itemView.findViewById(R.id.root_view);
            depreciateLayout = (FrameLayout) itemView.findViewById(R.id.fl_depreciate);
            depreciateMoney = (TextView) itemView.findViewById(R.id.tv_depreciate_money);
            statusText = (TextView) itemView.findViewById(R.id.tv_status);
            tvModelName = (TextView) itemView.findViewById(R.id.tv_model_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            milesText = (TextView) itemView.findViewById(R.id.tv_miles);
            locationText = (TextView) itemView.findViewById(R.id.tv_location);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            unitText = (TextView) itemView.findViewById(R.id.tv_unit);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.ll_label);
            favorIcon = (ImageView) itemView.findViewById(R.id.iv_favor);
            inquiryDeclineLayout = (LinearLayout) itemView.findViewById(R.id.ll_inquiry_decline);
            declinePriceText = (TextView) itemView.findViewById(R.id.tv_decline_price);
            inquiryButton = (TextView) itemView.findViewById(R.id.tv_inquiry);
            bottomDivider = itemView.findViewById(R.id.divider_favorite_bottom);
        }
    }
}
