/*
 * Fills the related car series section of a NewsDetailView. run fetches the series that match the
 * keyword from the view, shows the section header and divider, and rebuilds the content row with
 * at most three tiles. Each tile shows a logo, a name and a price range. Each tile gets a
 * CarSerialClickListener holding this updater, which lets clicks reach the same detail view to
 * build event values.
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

class RelatedCarsUpdater implements Runnable {
    final NewsDetailView detailView;
    final String keyword;

    RelatedCarsUpdater(NewsDetailView detailView, String keyword) {
        this.detailView = detailView;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List<CarSerials> relatedCarSerialList = detailView.getRelatedCarSerials(keyword);
        // With a null or empty list the method returns before touching any view, so the section
        // keeps its current visibility.
        if (!CollectionUtils.isNotEmpty(relatedCarSerialList)) {
            return;
        }
        View carSerial = detailView.findViewById(R.id.news_details_text_car_serials);
        // The header and divider are shown only when the header view is found in the detail view.
        if (carSerial != null) {
            carSerial.setVisibility(View.VISIBLE);
            detailView.findViewById(R.id.toutiao__divider_compete_car).setVisibility(View.VISIBLE);
        }
        LinearLayout carContent = detailView.findViewById(R.id.news_details_article_car_content);
        // Without the content container there is nowhere to put tiles, so the method stops after
        // showing the header.
        if (carContent == null) {
            return;
        }
        // Old tiles are cleared so that repeated runs replace the row instead of adding to it.
        if (carContent.getChildCount() > 0) {
            carContent.removeAllViews();
        }
        carContent.setVisibility(View.VISIBLE);
        // Caps the tile count at three: 5 series give 3 tiles, and 2 series give 2.
        int param = (relatedCarSerialList.size() > 3 ? 3 : relatedCarSerialList.size());
        // Each tile gets one third of the screen width left after two 8dp gaps. If
        // getPxByDipReal(8) returns 24, a 1080px-wide screen gives (1080 - 48) / 3 = 344px per
        // tile.
        int size = (detailView.getResources().getDisplayMetrics().widthPixels - (2 * CountFormatter.getPxByDipReal(8))) / 3;
        List<Long> seriesIdList = new ArrayList<>();
        for (int i = 0; i < param && i < 3; i++) {
            CarSerials carSerial2 = relatedCarSerialList.get(i);
            View inflate = View.inflate(detailView.getContext(), R.layout.toutiao__item_related_car, null);
            ImageView imageView = inflate.findViewById(R.id.related_car_logo);
            TextView relatedName = inflate.findViewById(R.id.related_car_name);
            TextView relatedPrice = inflate.findViewById(R.id.related_car_price);
            relatedPrice.setText(CountFormatter.formatPriceRange(carSerial2.getMinPrice(), carSerial2.getMaxPrice()));
            ImageLoader.displayImage(carSerial2.getImgUrl(), imageView);
            relatedName.setText(carSerial2.getName());
            seriesIdList.add(carSerial2.getId());
            // The listener gets the full series list, not only the shown tiles, so the event value
            // can cover every related series.
            inflate.setOnClickListener(new CarSerialClickListener(this, relatedCarSerialList, carSerial2));
            // The tag stores the tile's slot index, 0 to 2.
            inflate.setTag(R.id.toutiao__tag_item, i);
            // Width is fixed to the computed third, and height wraps the tile content.
            carContent.addView(inflate, new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
