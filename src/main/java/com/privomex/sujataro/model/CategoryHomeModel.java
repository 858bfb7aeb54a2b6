/*
 * A serializable category record that HomeFragment reads from each child of the "Categories" node.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;

public class CategoryHomeModel implements Serializable {

    private String UID;
    /**
     * The name HomeFragment passes on as "categoryselected" when this category is tapped.
     */
    private String mTextCategoryHome;
    private String mImageCategoryHome;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getmTextCategoryHome() {
        return mTextCategoryHome;
    }

    public void setmTextCategoryHome(String mTextCategoryHome) {
        this.mTextCategoryHome = mTextCategoryHome;
    }

    public String getmImageCategoryHome() {
        return mImageCategoryHome;
    }

    public void setmImageCategoryHome(String mImageCategoryHome) {
        this.mImageCategoryHome = mImageCategoryHome;
    }

}
