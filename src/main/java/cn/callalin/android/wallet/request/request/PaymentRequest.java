/*
 * Holds the transfer or recharge fields as strings, without any logic or checks. Any field stays
 * null until it is set. money is also text, so formatting the amount is up to whoever sets it.
 */
package cn.callalin.android.wallet.request.request;

/**
 * The fields of a transfer or recharge as WalletApi.buildParams sends them.
 */
public class PaymentRequest {
    private String appId;
    /**
     * Text, not a number; the caller decides its decimal form before setting it.
     */
    private String money;
    private String password;
    private String payType;
    private String receiveDesc;
    /**
     * Paired with source; both are plain strings passed on as given.
     */
    private String sendDesc;
    private String source;
    private String subSource;
    private String userId;
    private String callbackUrl;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReceiveDesc() {
        return receiveDesc;
    }

    public String getSendDesc() {
        return sendDesc;
    }

    public void setSendDesc(String sendDesc) {
        this.sendDesc = sendDesc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSubSource() {
        return subSource;
    }

    public void setSubSource(String subSource) {
        this.subSource = subSource;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
