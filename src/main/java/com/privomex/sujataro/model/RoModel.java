/*
 * A serializable water-purifier model record, carried to ModelDetailFragment under "modelselected"
 * and kept in PlaceOrder.model for a booking. The detail screen shown reads only the name, price,
 * description and picUrl. The remaining specification fields are plain strings, apart from the int
 * orderPosition and the roPics list, and no code shown reads them.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;
import java.util.List;

public class RoModel implements Serializable {

    private String uid;
    /**
     * The single image ModelDetailFragment loads with Glide.
     */
    private String picUrl;
    private String modelName;
    private String modelCapacity;
    /**
     * Text that ModelDetailFragment puts into its view unchanged, so any currency or format must
     * already be part of the string.
     */
    private String modelPrice;
    /**
     * An int that no code shown reads.
     */
    private int orderPosition;
    /**
     * A list of strings kept apart from picUrl; the detail screen shown does not load them.
     */
    private List<String> roPics;
    private String description;
    /**
     * This field and the ones down to weight are free text that the shown code neither reads nor
     * checks.
     */
    private String usp;
    private String installation;
    private String technology;
    private String purificationCapacity;
    private String maxDutyCycle;
    private String weight;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelCapacity() {
        return modelCapacity;
    }

    public void setModelCapacity(String modelCapacity) {
        this.modelCapacity = modelCapacity;
    }

    public String getModelPrice() {
        return modelPrice;
    }

    public void setModelPrice(String modelPrice) {
        this.modelPrice = modelPrice;
    }

    public int getOrderPosition() {
        return orderPosition;
    }

    public void setOrderPosition(int orderPosition) {
        this.orderPosition = orderPosition;
    }

    public List<String> getRoPics() {
        return roPics;
    }

    public void setRoPics(List<String> roPics) {
        this.roPics = roPics;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUsp() {
        return usp;
    }

    public void setUsp(String usp) {
        this.usp = usp;
    }

    public String getInstallation() {
        return installation;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public String getPurificationCapacity() {
        return purificationCapacity;
    }

    public void setPurificationCapacity(String purificationCapacity) {
        this.purificationCapacity = purificationCapacity;
    }

    public String getMaxDutyCycle() {
        return maxDutyCycle;
    }

    public void setMaxDutyCycle(String maxDutyCycle) {
        this.maxDutyCycle = maxDutyCycle;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
