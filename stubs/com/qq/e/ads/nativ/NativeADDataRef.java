// Stand-in for the Tencent (GDT, qq.e) ad SDK's self-rendered ad data.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    String getImgUrl();

    String getDesc();

    boolean isAPP();

    String getIconUrl();

    void onExposured(View view);

    void onClicked(View view);
}
