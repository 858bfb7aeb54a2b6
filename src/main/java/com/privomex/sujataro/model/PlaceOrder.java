/*
 * A serializable order record, so it can travel in an Intent or a Bundle. An order can hold a list
 * of Products in fruitVegetable, an RoModel in model, or both, since nothing here makes them
 * exclusive. Each Product in the list keeps its buyer's size, price and quantity in its own
 * selected fields. The record also carries the amounts before and after a coupon, the coupon code,
 * the user, and the delivery address with its area and location. Last come two timestamps, all
 * plain fields with getters and setters.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;
import java.util.List;

public class PlaceOrder implements Serializable {

    private String uid;
    /**
     * Held apart from uid, and both are strings.
     */
    private String orderNumber;
    private String orderStatus;
    /**
     * Amounts are kept as strings, as is afterDiscount; nothing in this class computes
     * afterDiscount from totalAmount or the coupon.
     */
    private String totalAmount;
    private String afterDiscount;
    private String coupanCode;
    private String instructions;
    private String userId;
    private String userName;
    /**
     * The user is stored both as the flat userId and userName fields and as this nested object;
     * nothing here keeps the two in step.
     */
    private UserNode user;
    /**
     * Each Product's getSelectedPrice and getSelectedQuantity work out the buyer's choice from its
     * selectedSize.
     */
    private List<Product> fruitVegetable;
    // the water purifier a booking is for
    private RoModel model;
    private String address;
    private String address1;
    private String city;
    private String state;
    private String zipCode;
    /**
     * A String here, while Area stores its areaID as a double.
     */
    private String areaId;
    private String areaName;
    /**
     * Latitude and longitude are kept as text, not numbers.
     */
    private String latLocation;
    private String longLocation;
    /**
     * Primitive longs, so an unset timestamp reads as 0.
     */
    private long createdAt;
    private long orderedAt;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getAfterDiscount() {
        return afterDiscount;
    }

    public void setAfterDiscount(String afterDiscount) {
        this.afterDiscount = afterDiscount;
    }

    public String getCoupanCode() {
        return coupanCode;
    }

    public void setCoupanCode(String coupanCode) {
        this.coupanCode = coupanCode;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public UserNode getUser() {
        return user;
    }

    public void setUser(UserNode user) {
        this.user = user;
    }

    public List<Product> getFruitVegetable() {
        return fruitVegetable;
    }

    public void setFruitVegetable(List<Product> fruitVegetable) {
        this.fruitVegetable = fruitVegetable;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getLatLocation() {
        return latLocation;
    }

    public void setLatLocation(String latLocation) {
        this.latLocation = latLocation;
    }

    public String getLongLocation() {
        return longLocation;
    }

    public void setLongLocation(String longLocation) {
        this.longLocation = longLocation;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getOrderedAt() {
        return orderedAt;
    }

    public void setOrderedAt(long orderedAt) {
        this.orderedAt = orderedAt;
    }

    public RoModel getModel() {
        return model;
    }

    public void setModel(RoModel model) {
        this.model = model;
    }

}
