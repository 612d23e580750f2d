/*
 * Gives a flow ad's AdView together with its plain View.
 */
package cn.callalin.android.sdk.advert.ad.flow;

import android.view.View;

import cn.callalin.android.sdk.advert.ad.AdView;

public interface FlowAdViewProvider {
    AdView getAdView();

    View getView();
}
