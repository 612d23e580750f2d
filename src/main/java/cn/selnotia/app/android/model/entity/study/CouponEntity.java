/*
 * Represents a user's coupon for display and selection: its id, tag, name and scope, several
 * discount fields in text and numeric form, a validity text, a creation time, an action URL and a
 * selected flag. Equality and hashing use only userCouponId, so a coupon matches in a collection
 * by id whatever its other fields or selection state hold.
 */
package cn.selnotia.app.android.model.entity.study;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class CouponEntity implements Serializable {
    /**
     * 优惠券id
     */
    public long userCouponId;
    /**
     * 标签名称
     */
    public String tag;
    /**
     * 抵用金额
     */
    public String discount;
    public int discountType;
    /**
     * Discount held as a double, separate from the text forms discount, couponDiscount and
     * discountText; each of these is set on its own.
     */
    public double discountAmount;
    /**
     * 优惠描述
     */
    public String discountDesc;


    /**
     * 优惠券名称
     */
    public String name;
    /**
     * 范围
     */
    public String scope;
    /**
     * 是否选中
     */
    public boolean selected;

    public String actionUrl;

    public String couponDiscount;

    public long createTime;

    public String discountText;

    public String validityPeriod;


    /**
     * A CouponEntity argument is compared by userCouponId alone; any other argument, null
     * included, goes to Object.equals, which returns false because it cannot be this same object.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof CouponEntity) {
            return ((CouponEntity) o).userCouponId == this.userCouponId;
        }
        return super.equals(o);
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public String getDiscountText() {
        return discountText;
    }

    public int getDiscountType() {
        return discountType;
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public String getTag() {
        return tag;
    }

    public long getUserCouponId() {
        return userCouponId;
    }

    public String getValidityPeriod() {
        return validityPeriod;
    }

    /**
     * Casts the long id to int and keeps its low 32 bits: id 4294967297 hashes to 1, the same as
     * id 1, which is allowed because equal ids still hash alike.
     */
    @Override
    public int hashCode() {
        return (int) userCouponId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public void setDiscountText(String discountText) {
        this.discountText = discountText;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    /**
     * Selection state takes no part in equality or hashing, so toggling it leaves the coupon's
     * place in a HashSet unchanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUserCouponId(long userCouponId) {
        this.userCouponId = userCouponId;
    }

    public void setValidityPeriod(String validityPeriod) {
        this.validityPeriod = validityPeriod;
    }
}
