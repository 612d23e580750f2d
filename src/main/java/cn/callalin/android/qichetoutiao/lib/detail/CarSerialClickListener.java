/*
 * Handles a click on one related car series tile built by RelatedCarsUpdater. It reports an event
 * whose value the detail view builds from the whole series list and this series' id, then opens
 * the series' URL through ArticleUtils.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.view.View;

import cn.callalin.android.qichetoutiao.lib.util.EventUtil;

import java.util.List;

class CarSerialClickListener implements View.OnClickListener {
    final RelatedCarsUpdater updater;
    final List articles;
    final CarSerials serial;

    CarSerialClickListener(RelatedCarsUpdater relatedCarsUpdater, List list, CarSerials carSerials) {
        this.updater = relatedCarsUpdater;
        this.articles = list;
        this.serial = carSerials;
    }

    @Override
    public void onClick(View view) {
        // The updater is held only to reach its detail view when building the event value.
        EventUtil.onEventWithValue("文章-文章详情-相关车系", updater.detailView.getCarSerialEventParam(articles, serial.getId()));
        ArticleUtils.openCarSerial(serial.getCarSerialUrl(), serial.getId(), serial.getName());
    }
}
