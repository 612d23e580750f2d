package cn.callalin.android.wallet.model;

/**
 * The fee a withdrawal of some amount costs and what arrives (real-amount.htm).
 */
public class RealAmountInfo {
    private float fee;
    private float realAmount;

    public float getFee() {
        return fee;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }
}
