/*
 * Fills the related-car row of the video detail header for a keyword. It gets the list through the
 * header view and, if the list is empty, leaves the divider, title and container as they were.
 * Otherwise it makes them visible and adds three inflated item views to the container. Each view
 * that has a car is bound to that car's logo, name and price range, plus a click listener that
 * opens the car.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import java.util.List;

class RelatedCarsRunnable implements Runnable {
    final VideoDetailCommentHeaderView headerView;
    final String keyword;

    RelatedCarsRunnable(VideoDetailCommentHeaderView headerView, String keyword) {
        this.headerView = headerView;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List<CarSerials> carSerialsList = this.headerView.getRelatedCars(this.keyword);
        if (CollectionUtils.isEmpty(carSerialsList)) {
            return;
        }
        this.headerView.findViewById(R.id.toutiao__divider_recommend_car).setVisibility(0);
        this.headerView.carTitle.setVisibility(0);
        this.headerView.relatedCarContainer.setVisibility(0);
        // Always three slots; unused ones stay invisible to keep the row layout
        for (int i = 0; i < 3; i++) {
            View carItemView = LayoutInflater.from(this.headerView.relatedCarContainer.getContext()).inflate(R.layout.toutiao__item_related_car, this.headerView.relatedCarContainer, false);
            // Cars after the third in the list are never shown. Example: with 2 cars, slots 0 and
            // 1 are bound and clickable, while slot 2 becomes INVISIBLE (4) rather than GONE, so
            // it still takes up its third of the width.
            if (i < carSerialsList.size()) {
                ImageView carIcon = (ImageView) carItemView.findViewById(R.id.related_car_logo);
                TextView carName = (TextView) carItemView.findViewById(R.id.related_car_name);
                TextView carPrice = (TextView) carItemView.findViewById(R.id.related_car_price);
                carItemView.setVisibility(0);
                CarSerials carSerials = carSerialsList.get(i);
                carPrice.setText(VideoDetailCommentHeaderView.formatPriceRange(carSerials.getMinPrice(), carSerials.getMaxPrice()));
                ImageLoader.displayImage(carSerials.getImgUrl(), carIcon);
                carName.setText(carSerials.getName());
                carItemView.setOnClickListener(new RelatedCarClickListener(this, carSerials));
            } else {
                carItemView.setVisibility(4);
            }
            // Each slot, including the invisible ones, is tagged with its index from 0 to 2.
            carItemView.setTag(R.id.toutiao__tag_item, Integer.valueOf(i));
            // A width of 0 with weight 1.0 and height WRAP_CONTENT (-2) splits the container width
            // equally among the three slots.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0f);
            this.headerView.relatedCarContainer.addView(carItemView, params);
        }
    }
}
