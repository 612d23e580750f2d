/*
 * Receives ad load results for an AdScaleView. On success it uses the first ad and its first
 * image: it loads the image, sets up the label, shows the view, records a view statistic and tags
 * the view with the ad. It then schedules the shrink three seconds later and installs the click
 * handler. On an error, an empty result or a destroyed lifecycle it hides the view; a null
 * lifecycle skips only the lifecycle check.
 */
package cn.callalin.android.qichetoutiao.lib.manager.views;

import android.view.View;

import cn.callalin.android.core.api.lifecycle.LifecycleAware;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.R;
import cn.callalin.android.qichetoutiao.lib.view.AdTTImageView;
import cn.callalin.android.sdk.advert.ad.AdItemHandler;
import cn.callalin.android.sdk.advert.ad.AdListener;
import cn.callalin.android.sdk.advert.bean.AdItemImages;

import java.util.List;

class AdLoadListener implements AdListener {
    final AdScaleView scaleView;
    final LifecycleAware lifecycle;

    AdLoadListener(AdScaleView scaleView, LifecycleAware lifecycle) {
        this.scaleView = scaleView;
        this.lifecycle = lifecycle;
    }

    @Override
    public void onAdLoaded(List<AdItemHandler> handlerList) {
        // An ad with no images hides the view just as an empty ad list does, so get(0) below
        // cannot fail on either list.
        if (this.lifecycle != null && this.lifecycle.isDestroyed()
                || CollectionUtils.isEmpty(handlerList)
                || CollectionUtils.isEmpty(handlerList.get(0).getAdImages())) {
            this.scaleView.setVisibility(View.INVISIBLE);
            return;
        }
        AdItemHandler item = handlerList.get(0);
        String which = ((AdItemImages) item.getAdImages().get(0)).getImage();
        String lable = item.getLabel();
        this.scaleView.loadAd(which, lable);
        this.scaleView.adImageView.setAdLabel(item.getLabel());
        this.scaleView.adImageView.setGravity(AdTTImageView.Gravity.BottomRight);
        this.scaleView.adImageView.setLabelColor(-1);
        this.scaleView.adImageView.setDrawBackground(true);
        this.scaleView.setVisibility(View.VISIBLE);
        item.fireViewStatistic();
        this.scaleView.setTag(true);
        // The keyed tag keeps the shown ad's handler under toutiao__picture_last_ad, separate from
        // the plain Boolean tag set just above.
        this.scaleView.setTag(R.id.toutiao__picture_last_ad, item);
        ToastUtils.postDelayed(new AdReadyRunnable(this), 3000L);
        // The listener is installed at once, but taps do nothing until the ready runnable fires
        // 3000 ms later and the state leaves -1.
        this.scaleView.setOnClickListener(new AdClickListener(this, item));
    }

    @Override
    public void onReceiveError(Throwable error) {
        this.scaleView.setVisibility(View.INVISIBLE);
    }
}
