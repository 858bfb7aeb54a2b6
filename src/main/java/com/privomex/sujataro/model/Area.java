/*
 * A serializable record of an area's name and id.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;

public class Area implements Serializable {

    private String areaName;
    /**
     * Held as a double, while PlaceOrder keeps its areaId as a String.
     */
    private double areaID;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public double getAreaID() {
        return areaID;
    }

    public void setAreaID(double areaID) {
        this.areaID = areaID;
    }

}
