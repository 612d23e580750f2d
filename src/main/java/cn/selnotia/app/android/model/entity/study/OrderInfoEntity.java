package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

/**
 * A created order: its number and the payment content handed to the pay channel.
 */
public class OrderInfoEntity implements Serializable {
    public String orderNumber;
    public String payChannel;
    public String content;
    public double amount;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getContent() {
        return content;
    }

    public double getAmount() {
        return amount;
    }
}
