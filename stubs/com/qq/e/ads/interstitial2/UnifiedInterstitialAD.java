// Stand-in for the Tencent (GDT, qq.e) ad SDK's interstitial ad; with no network here none is ever loaded.
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
    public void close() {
    }

    public void destroy() {
    }
}
