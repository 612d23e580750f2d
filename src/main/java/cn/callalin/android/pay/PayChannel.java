/*
 * Lists the supported payment channels together with their wire names.
 */
package cn.callalin.android.pay;

public enum PayChannel {
    ALIPAY_APP("alipay_mobile"),
    WEIXIN_APP("weixin_mobile");

    /**
     * The pay URL handler compares its payChannel query value against this name.
     */
    public final String name;

    PayChannel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
