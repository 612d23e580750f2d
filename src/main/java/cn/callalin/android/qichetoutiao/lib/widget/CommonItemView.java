/*
 * Builds one list card from a HomeHeaderEntity. setData fills the title and the optional cover,
 * then rebuilds one text line for each entry of thirdEntity. Clicks on the card and on each line
 * all go through open, which either fires an ad handler's click statistic or launches
 * VideoNewsActivity for a positive articleId. inVideoTab is read when the click happens, so it can
 * be set at any time before the tap.
 */
package cn.callalin.android.qichetoutiao.lib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.detail.VideoNewsActivity;
import cn.callalin.android.qichetoutiao.lib.entity.HomeHeaderEntity;
import cn.callalin.android.qichetoutiao.lib.util.image.ImageLoader;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;

/**
 * A card of the video list: the lead video's title and cover, its following videos as lines
 * (an ad among them reports its click instead of opening).
 */
public class CommonItemView {
    public final View itemView;
    private final TextView title;
    private final ImageView image;
    private final LinearLayout items;
    /**
     * When true, every opened video is launched with the fixed category 130 in place of the
     * entity's own categoryId.
     */
    private boolean inVideoTab;

    public CommonItemView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.toutiao__item_common, parent, false);
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.toutiao_item_video);
        items = itemView.findViewById(R.id.content_layout);
    }

    public void setInVideoTab(boolean inVideoTab) {
        this.inVideoTab = inVideoTab;
    }

    public void setData(HomeHeaderEntity content, boolean showCategory, int page) {
        title.setText(content.title);
        // A null imageUrl hides the cover with GONE so it takes no space. The next bind shows it
        // again, which matters because cards are reused.
        image.setVisibility(content.imageUrl == null ? View.GONE : View.VISIBLE);
        if (content.imageUrl != null) {
            ImageLoader.displayImage(content.imageUrl, image);
        }
        itemView.setOnClickListener(v -> open(content));
        // Lines from an earlier bind are removed first so a reused card does not pile up old rows;
        // with a null or empty thirdEntity the card ends with no lines.
        items.removeAllViews();
        if (CollectionUtils.isEmpty(content.thirdEntity)) {
            return;
        }
        for (HomeHeaderEntity item : content.thirdEntity) {
            TextView line = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.toutiao__item_common_line, items, false);
            // An ad line gets a fixed text prefix before its title so it is told apart from the
            // videos.
            line.setText(item.isAd ? "广告 · " + item.title : item.title);
            line.setOnClickListener(v -> open(item));
            items.addView(line);
        }
    }

    private void open(HomeHeaderEntity entity) {
        // An entity marked as an ad whose tag is not an AdItemHandler goes on to the articleId
        // check; an entity with articleId 0 or below and no handler does nothing on click.
        if (entity.isAd && entity.tag instanceof AdItemHandler) {
            ((AdItemHandler) entity.tag).fireClickStatistic();
        } else if (entity.articleId > 0) {
            VideoNewsActivity.launch(itemView.getContext(), entity.articleId, String.valueOf(inVideoTab ? 130 : entity.categoryId));
        }
    }
}
