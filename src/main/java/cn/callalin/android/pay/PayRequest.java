/*
 * A plain holder of one payment's order number, pay content, callback, pay type, channel and extra
 * data, read and written through its getters and setters.
 */
package cn.callalin.android.pay;

import java.io.Serializable;

/**
 * One payment handed to PayManager.pay: the order and the channel's pay content. It travels in the
 * ACTION_PAY_* broadcasts and, as JSON, through WeChat's extData.
 */
public class PayRequest implements Serializable {
    /**
     * Because the class is Serializable, every field, PayChannel included, must itself be
     * serializable, or writing the request into an Intent or stream fails.
     */
    private String orderNumber;
    private String content;
    private String callback;
    private String payType;
    private PayChannel payChannel;
    /**
     * The full constructor does not set this; set it separately when needed.
     */
    private String extraData;

    /**
     * The no-argument form lets JSON parsing build an empty request and fill it through the
     * setters.
     */
    public PayRequest() {
    }

    public PayRequest(String orderNumber, String content, String callback, String payType, PayChannel payChannel) {
        this.orderNumber = orderNumber;
        this.content = content;
        this.callback = callback;
        this.payType = payType;
        this.payChannel = payChannel;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
