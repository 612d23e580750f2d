package cn.callalin.android.wallet.model;

/**
 * A recharge order (recharge.htm) and the pay content its channel takes.
 */
public class RechargeInfo {
    private String orderNumber;
    private String content;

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
}
