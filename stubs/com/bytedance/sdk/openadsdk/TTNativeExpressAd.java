// Stand-in for the Pangle (bytedance) ad SDK's template ad; the stand-in loader never hands one out.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdDismiss();

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    void render();

    void setExpressInteractionListener(AdInteractionListener listener);

    void destroy();
}
