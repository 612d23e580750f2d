/*
 * Binds a news entity to the multi-image list item. It picks the image URL array, shows or hides
 * the multi-image view and the picture-count label, and swaps spacing for a divider on fixed
 * recommended items. The overridden getters supply the layout and spacing ids to
 * NewsItemViewHolder, and bind runs the base binding first.
 */
package cn.callalin.android.qichetoutiao.lib.newslist.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;
import cn.callalin.android.qichetoutiao.lib.newslist.NewsItemListener;
import cn.callalin.android.qichetoutiao.lib.newslist.adapter.base.NewsItemViewHolder;
import cn.callalin.android.qichetoutiao.lib.widget.MultiImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多图类型视图持有者
 */
public class MultiImageViewHolder extends NewsItemViewHolder {

    private MultiImageView multiImageView; // 多图控件
    private TextView countView; // 图像数量
    /**
     * Shown only for fixed recommended items, in place of the top and bottom spacing.
     */
    private View dividerView;

    public MultiImageViewHolder(ViewGroup parent, NewsItemListener listener) {
        super(parent, listener);

        multiImageView = (MultiImageView) itemView.findViewById(R.id.item_list_multi_image);
        countView = (TextView) itemView.findViewById(R.id.albums_image_count);
        dividerView = (View) itemView.findViewById(R.id.multi_image_divider_line);
    }

    @Override
    protected int getBottomSpacingId() {
        return R.id.item_news_card_bottom_spacing;
    }

    @Override
    protected int getTopSpacingId() {
        return R.id.item_news_card_top_spacing;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.toutiao__item_list_news_type_multi_image;
    }

    @Override
    public void bind(ArticleListEntity entity) {
        super.bind(entity);

        // 选择图片
        String[] imageUrls;
        // Order of preference: non-empty sourceUrls, else images as they are (possibly null or
        // empty), then a single cover image as the last fallback.
        if (entity.sourceUrls != null && entity.sourceUrls.length > 0) {
            imageUrls = entity.sourceUrls;
        } else {
            imageUrls = entity.images;
        }

        // Example: no sourceUrls, an empty images array and cover "a.jpg" give a one-element
        // array.
        if ((imageUrls == null || imageUrls.length <= 0) && StringUtils.isNotEmpty(entity.getCoverImage())) {
            imageUrls = new String[]{entity.getCoverImage()};
        }
        if (imageUrls != null && imageUrls.length > 0) {
            multiImageView.setVisibility(View.VISIBLE);

            // The content string is read as the picture count only for entity type 4. Content "12"
            // shows "12图", while null or non-numeric content throws and hides the label.
            if (entity.getType() == 4) {
                String content = entity.getContent();
                try {
                    int count = Integer.parseInt(content);
                    countView.setText(count + "图");
                    countView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // INVISIBLE rather than GONE keeps the label's space while images are shown.
                    countView.setVisibility(View.INVISIBLE);
                }
            } else {
                countView.setVisibility(View.INVISIBLE);
            }

            // MultiImageView.set takes a List, so the array is copied into a new ArrayList and
            // passed along with the profile display type.
            List<String> imagePaths = new ArrayList<>();
            Collections.addAll(imagePaths, imageUrls);
            multiImageView.set(entity.getProfileDisplayType(), imagePaths);
        } else {
            // With no image at all, both views are GONE and take no space.
            multiImageView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
        }

        // Fixed recommended items use the divider instead of the base class's top and bottom
        // spacing views.
        if (entity.isRecommendFixd) {
            dividerView.setVisibility(View.VISIBLE);
            topSpacingView.setVisibility(View.GONE);
            bottomSpacingView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.GONE);
        }
    }
}
