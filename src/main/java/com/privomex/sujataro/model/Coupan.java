/*
 * A serializable coupon record with a code, a whole-number percentage, a minimum order value, a
 * maximum discount and a creation time; none of the code shown uses these values in a calculation.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;

public class Coupan implements Serializable {

    private String uid;
    private String coupanCode;
    /**
     * Whole numbers only, as are minOrderValue and maxDiscount.
     */
    private int coupanPercentage;
    private int minOrderValue;
    private int maxDiscount;
    /**
     * A boxed Long that starts at 0, so an unset record reads 0 rather than null.
     */
    private Long createdAt = 0L;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCoupanCode() {
        return coupanCode;
    }

    public void setCoupanCode(String coupanCode) {
        this.coupanCode = coupanCode;
    }

    public int getCoupanPercentage() {
        return coupanPercentage;
    }

    public void setCoupanPercentage(int coupanPercentage) {
        this.coupanPercentage = coupanPercentage;
    }

    public int getMinOrderValue() {
        return minOrderValue;
    }

    public void setMinOrderValue(int minOrderValue) {
        this.minOrderValue = minOrderValue;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

}
