/*
 * Holds one transaction's fields through plain getters and setters, with no checks.
 */
package cn.callalin.android.wallet.model;

/**
 * One row of the wallet's transactions (list.htm); money is negative for money going out.
 */
public class TransactionItem {
    private long id;
    private String title;
    /**
     * Signed; TransferItemHolder uses the sign both for the +/- prefix and to choose the in or out
     * color.
     */
    private float money;
    /**
     * TransferItemHolder formats it with DateFormat, which reads it as epoch milliseconds.
     */
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
