/*
 * A serializable enquiry record holding an id, the sender's id and name, the message text and a
 * creation time.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;

public class QueryNode implements Serializable {

    private String uid;
    private String userId;
    private String userName;
    private String message;
    /**
     * A boxed Long that starts at 0, so a record without a time reads 0 rather than null.
     */
    private Long createdAt = 0L;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

}
