/*
 * Loads car serials for the given id string and shows up to three of them as equal-width cards in
 * the fragment's related-cars row, making the title and row visible. Each card shows a logo, a
 * name and a price range, and opens through RelatedCarClickListener. When no serials load, the
 * view is left untouched.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

class RelatedContentCarsUpdater implements Runnable {
    final RelatedContentFragment owner;
    final String serialIds;

    RelatedContentCarsUpdater(RelatedContentFragment owner, String serialIds) {
        this.owner = owner;
        this.serialIds = serialIds;
    }

    @Override
    public void run() {
        List carSerials = owner.loadCarSerials(serialIds);

        if (CollectionUtils.isNotEmpty(carSerials)) {
            owner.carTitle.setVisibility(View.VISIBLE);

            // Old cards are removed so that a repeated run replaces the row rather than appending
            // to it.
            if (owner.relatedCarsLayout.getChildCount() > 0) {
                owner.relatedCarsLayout.removeAllViews();
            }
            owner.relatedCarsLayout.setVisibility(View.VISIBLE);
            // For example, five serials give 3 cards and two give 2.
            int maxSerialNum = carSerials.size() > 3 ? 3 : carSerials.size();
            // Each card gets a third of the screen width after 8 dp is taken off each side. If 8
            // dp comes to 24 px on a 1080 px screen, each card is (1080 - 48) / 3 = 344 px.
            int width = (owner.getResources().getDisplayMetrics().widthPixels - CountFormatter.getPxByDipReal(8.0f) * 2) / 3;

            List<Long> serialIds = new ArrayList<>();

            for (int i = 0; i < maxSerialNum && i < 3; ++i) {
                final CarSerials carSerial = (CarSerials) carSerials.get(i);
                View item = View.inflate(owner.getActivity(), R.layout.toutiao__item_related_car, null);

                ImageView logo = (ImageView) item.findViewById(R.id.related_car_logo);
                TextView name = (TextView) item.findViewById(R.id.related_car_name);
                TextView price = (TextView) item.findViewById(R.id.related_car_price);
                price.setText(RelatedContentFragment.formatPrice(carSerial.getMinPrice(), carSerial.getMaxPrice()));
                ImageLoader.displayImage(carSerial.getImgUrl(), logo);
                name.setText(carSerial.getName());

                serialIds.add(carSerial.getId());

                item.setOnClickListener(new RelatedCarClickListener(this, carSerial));
                // The tag records the card's index, 0 to 2, for whoever reads it later.
                item.setTag(R.id.toutiao__tag_item, i);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                owner.relatedCarsLayout.addView(item, lp);
            }
        }
    }
}
