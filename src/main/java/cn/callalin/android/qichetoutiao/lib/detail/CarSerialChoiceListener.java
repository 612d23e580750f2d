/*
 * Handles a choice from a two-item dialog. Item 0 opens loadUrl. Any other item opens the serial
 * list with serialId excluded, so the reader can pick a different serial.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.DialogInterface;

import cn.callalin.android.qichetoutiao.lib.util.UrlOpenUtils;

/** "查看车系" opens the serial; "更换车系" the list of serials to pick another. */
class CarSerialChoiceListener implements DialogInterface.OnClickListener {
    final ArticleWebViewClient client;
    final String loadUrl;
    final String serialId;

    CarSerialChoiceListener(ArticleWebViewClient client, String loadUrl, String serialId) {
        this.client = client;
        this.loadUrl = loadUrl;
        this.serialId = serialId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped item; serialId is joined into the list url as given.
        UrlOpenUtils.openUrl(which == 0 ? loadUrl : "http://car.nav.callalin.cn/serial-list?from=头条文章&excludeSerialId=" + serialId);
    }
}
