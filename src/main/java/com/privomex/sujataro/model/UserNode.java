/*
 * Holds one user's profile as a plain bean: identity, contact, address, tax and bank details, and
 * several status numbers, each a private field behind a getter and setter that checks nothing.
 * AppHarness reads it from the database path UserNode/<uid> with getValue(UserNode.class) and
 * stores it in SharedPrefs as the current user. The Firebase mapper fills it through the implicit
 * no-argument constructor and the bean property names. Being Serializable, it can also travel in a
 * Bundle or an Intent extra.
 */
package com.privomex.sujataro.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and data serialized before the change then fails to
 * deserialize.
 */
public class UserNode implements Serializable {

    private String uid;
    private String email;
    private String fullName;
    private String password;
    private String no;
    private String provider;
    private String profileUrl;
    /**
     * createdAt and dob are plain longs, and no unit or range is checked here. Either one stays 0
     * when the source has no value for it.
     */
    private long createdAt;
    private long dob;
    /**
     * gender, roll and profileCompleted are ints rather than enums or booleans, so any value is
     * accepted, and an absent one reads as 0.
     */
    private int gender;
    private int roll;
    /**
     * Starts as false, so a user read without this key counts as unverified; every String field
     * likewise stays null when its key is missing.
     */
    private boolean userVerified;
    private String city;
    private String address;
    private String address1;
    private String zipCode;
    private String state;
    private String pan;
    private String bankName;
    private String accountNumber;
    private String ifscCode;
    private String branchName;
    private String tranportName;
    private int profileCompleted;
    private String gstType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getDob() {
        return dob;
    }

    public void setDob(long dob) {
        this.dob = dob;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRoll() {
        return roll;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    /**
     * The mapper takes property names from the accessors, so isUserVerified maps to the key
     * userVerified and getNo to the key no.
     */
    public boolean isUserVerified() {
        return userVerified;
    }

    public void setUserVerified(boolean userVerified) {
        this.userVerified = userVerified;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * The key is tranportName, spelled exactly as here. Renaming this getter and setter changes
     * which stored key is read and written, and values saved under the old name would no longer
     * load.
     */
    public String getTranportName() {
        return tranportName;
    }

    public void setTranportName(String tranportName) {
        this.tranportName = tranportName;
    }

    public int getProfileCompleted() {
        return profileCompleted;
    }

    public void setProfileCompleted(int profileCompleted) {
        this.profileCompleted = profileCompleted;
    }

    public String getGstType() {
        return gstType;
    }

    public void setGstType(String gstType) {
        this.gstType = gstType;
    }

}
