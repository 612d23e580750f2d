/*
 * Opens the car series page for one related-car entry, using its URL, id and name. It then logs a
 * click event for the video details related-series section.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

class RelatedCarClickListener implements View.OnClickListener {
    final CarSerials carSerials;
    final Runnable runnable;

    RelatedCarClickListener(Runnable runnable, CarSerials carSerials) {
        this.runnable = runnable;
        this.carSerials = carSerials;
    }

    @Override
    public void onClick(View view) {
        ArticleUtils.openCarSerial(this.carSerials.getCarSerialUrl(), this.carSerials.getId(), this.carSerials.getName());
        EventUtil.onEvent("视频-视频详情-相关车系-点击总次数");
    }
}
