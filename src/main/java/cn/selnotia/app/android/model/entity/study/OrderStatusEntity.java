package cn.selnotia.app.android.model.entity.study;

import java.io.Serializable;

/**
 * The state of an order: 0 waiting for payment, 1 paid, 2 closed.
 */
public class OrderStatusEntity implements Serializable {
    public String orderNumber;
    public int status;

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getStatus() {
        return status;
    }
}
