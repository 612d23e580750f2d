/*
 * Fills the comment header's bottom channel row with the first ad from a load result, or tells the
 * header that the bottom ad failed. On success it shows the row, hides the channel icon and the
 * "more" view, and shows an ad label and a title. It then fires a view statistic and installs a
 * click listener for that ad. Both callbacks do nothing once the header reports it is destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.widget.TextView;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.util.CountFormatter;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdLoadListener;

import java.util.List;

class AdLoadCallback implements AdLoadListener {
    final VideoDetailCommentHeaderView headerView;

    AdLoadCallback(VideoDetailCommentHeaderView videoDetailCommentHeaderView) {
        this.headerView = videoDetailCommentHeaderView;
    }

    @Override
    public void onAdLoaded(List<AdItemHandler> list) {
        // Only the first handler in the list is used; an empty list leaves the row unchanged.
        if (!this.headerView.isDestroyed() && !CollectionUtils.isEmpty(list)) {
            AdItemHandler adItemHandler = (AdItemHandler) list.get(0);
            if (adItemHandler != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so the row shows while the channel icon
                // and the "more" view are hidden.
                this.headerView.bottomChannelLayout.setVisibility(0);
                this.headerView.bottomChannelIcon.setVisibility(8);
                this.headerView.bottomChannelLayout.findViewById(R.id.channel_more).setVisibility(8);
                TextView textView = (TextView) this.headerView.bottomChannelLayout.findViewById(R.id.tv_ad_label);
                textView.setVisibility(0);
                String b = CountFormatter.getAdLabel(adItemHandler);
                if (StringUtils.isNotEmpty(b)) {
                    textView.setText(b);
                } else {
                    // Falls back to the fixed label 广告 ("ad") when the handler gives no label.
                    textView.setText("广告");
                }
                // The title falls back from title to subtitle to description; if all three are
                // empty, the empty description is set as is.
                b = adItemHandler.getAdTitle();
                if (StringUtils.isEmpty(b)) {
                    b = adItemHandler.getAdSubTitle();
                }
                if (StringUtils.isEmpty(b)) {
                    b = adItemHandler.getAdDescription();
                }
                this.headerView.bottomChannelTitle.setText(b);
                this.headerView.bottomChannelTitle.setMaxLines(2);
                // The view statistic fires only after the row is filled and visible.
                adItemHandler.fireViewStatistic();
                this.headerView.bottomChannelLayout.setOnClickListener(new AdChannelClickListener(this, adItemHandler));
            }
        }
    }

    @Override
    public void onReceiveError(Throwable e) {
        // The header decides what a failed bottom ad looks like.
        if (!this.headerView.isDestroyed()) {
            this.headerView.onBottomAdFailed();
        }
    }
}
