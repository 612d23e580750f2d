// Stand-in for the Pangle (bytedance) ad SDK's loader: every request answers "no ad" (error 20001).
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(20001, "no ad: " + slot.codeId);
    }
}
