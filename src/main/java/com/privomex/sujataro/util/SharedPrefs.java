/*
 * Keeps app settings and a signed-in user's profile in one private SharedPreferences file, using
 * static helpers. Each helper opens the file lazily through initPrefs, takes a fresh editor,
 * writes and commits synchronously. The public key constants are the names callers pass as spKey.
 * The UserNode and Location helpers spread one object over several fixed keys, so their getters
 * must read back exactly the keys their setters wrote. Typed getters fall back to 0, false or null
 * when a key is absent.
 */
package com.privomex.sujataro.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.privomex.sujataro.model.UserNode;

public class SharedPrefs {


    /**
     * Opened once from whichever Context first reaches initPrefs, then reused by every helper for
     * the life of the process.
     */
    private static SharedPreferences mAppPreferences;
    /**
     * Replaced by each write helper with a new editor, so no pending edits carry over between
     * calls.
     */
    private static SharedPreferences.Editor mEditor;


    /**
     * Key names for callers to pass as spKey; a value must be read back with the same string it
     * was written under.
     */
    public static String latitude = "lat";
    public static String longitude = "log";
    public static String currentCity = "city";
    public static String location = "loc";
    public static  String citylocation = "cityloc";
    public static String currentUser = "user";
    /**
     * Key names for the two saved coordinate pairs. The location helpers choose the city pair or
     * the plain pair by comparing spKey with citylocation, ignoring case.
     */
    private static String loclat = "objlat";
    private static String loclog = "objlog";
    private static String cityloclat = "cityobjlat";
    private static String cityloclog = "cityobjlog";
    public static String areaName = "arean";
    public static String areaId = "areai";

    /**
     * The null check lets every helper call this first without reopening the file.
     */
    private static void initPrefs(Context ctx) {
        if (mAppPreferences == null)
            mAppPreferences = ctx.getSharedPreferences("magnumprefs", Context.MODE_PRIVATE);
    }

    public static void setObjectData(Context context, String spKey, UserNode objectData)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        // Any other spKey writes nothing, but the empty editor is still committed.
        if(spKey.equalsIgnoreCase(currentUser))
        {
            mEditor.putString("uid", objectData.getUid());
            mEditor.putString("email", objectData.getEmail());
            mEditor.putString("fullName", objectData.getFullName());
            // Drops any stored password, so getObject afterwards fills the password with its empty
            // default.
            mEditor.remove("password");
            mEditor.putString("no", objectData.getNo());
            mEditor.putString("provider", objectData.getProvider());
            mEditor.putString("profileUrl", objectData.getProfileUrl());
            mEditor.putLong("createdAt", objectData.getCreatedAt());
            mEditor.putLong("dob", objectData.getDob());
            mEditor.putInt("gender", objectData.getGender());
            mEditor.putInt("roll", objectData.getRoll());
            mEditor.putBoolean("isUserVerified", objectData.isUserVerified());
            mEditor.putString("city", objectData.getCity());
            // Concatenation turns a null address into the text "null", which getObject returns as
            // is rather than the empty default.
            mEditor.putString("address", objectData.getAddress()+"");
            mEditor.putString("address1", objectData.getAddress1()+"");
            mEditor.putString("zipCode", objectData.getZipCode());
            mEditor.putString("state", objectData.getState());
            mEditor.putString("pan", objectData.getPan());
            mEditor.putString("bankName", objectData.getBankName());
            mEditor.putString("accountNumber", objectData.getAccountNumber());
            mEditor.putString("ifscCode", objectData.getIfscCode());
            mEditor.putString("branchName", objectData.getBranchName());
            mEditor.putString("tranportName", objectData.getTranportName());
            mEditor.putInt("profileCompleted", objectData.getProfileCompleted());
            mEditor.putString("gstType", objectData.getGstType());
        }
        mEditor.commit();
    }

    /**
     * spKey is ignored here and the same fixed keys are always read. A missing key yields its
     * default (empty string, 0 or false), so a user that was never saved comes back as a UserNode
     * with empty fields, not null.
     */
    public static UserNode getObject(Context context, String spKey)
    {
        initPrefs(context);
        UserNode bean = new UserNode();

        try
        {
            bean.setUid(mAppPreferences.getString("uid",""));
            bean.setEmail(mAppPreferences.getString("email",""));
            bean.setFullName(mAppPreferences.getString("fullName",""));
            bean.setPassword(mAppPreferences.getString("password",""));
            bean.setNo(mAppPreferences.getString("no",""));
            bean.setProvider(mAppPreferences.getString("provider",""));
            bean.setProfileUrl(mAppPreferences.getString("profileUrl",""));
            bean.setCreatedAt(mAppPreferences.getLong("createdAt",0));
            bean.setDob(mAppPreferences.getLong("dob", 0));
            bean.setGender(mAppPreferences.getInt("gender",0));
            bean.setRoll(mAppPreferences.getInt("roll", 0));
            bean.setUserVerified(mAppPreferences.getBoolean("isUserVerified",false));
            bean.setCity(mAppPreferences.getString("city",""));
            bean.setAddress(mAppPreferences.getString("address",""));
            bean.setAddress1(mAppPreferences.getString("address1",""));
            bean.setZipCode(mAppPreferences.getString("zipCode",""));
            bean.setState(mAppPreferences.getString("state",""));
            bean.setPan(mAppPreferences.getString("pan",""));
            bean.setBankName(mAppPreferences.getString("bankName",""));
            bean.setAccountNumber(mAppPreferences.getString("accountNumber",""));
            bean.setIfscCode(mAppPreferences.getString("ifscCode",""));
            bean.setBranchName(mAppPreferences.getString("branchName",""));
            bean.setTranportName(mAppPreferences.getString("tranportName",""));
            bean.setProfileCompleted(mAppPreferences.getInt("profileCompleted",0));
            bean.setGstType(mAppPreferences.getString("gstType",""));
        }catch (Exception e){
            e.printStackTrace();
        }
        return bean;
    }

    public static void setCurrentLocation(Context context, String spKey, Location objectData)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        if(spKey.equalsIgnoreCase(citylocation))
        {
            // Coordinates are stored as decimal text; for example, latitude 12.5 becomes "12.5"
            // and is parsed back by getCurrentLocation.
            mEditor.putString(cityloclat, objectData.getLatitude()+"");
            mEditor.putString(cityloclog, objectData.getLongitude()+"");
        }else{
            mEditor.putString(loclat, objectData.getLatitude()+"");
            mEditor.putString(loclog, objectData.getLongitude()+"");
        }
        mEditor.commit();
    }

    public static Location getCurrentLocation(Context context, String spKey)
    {
        initPrefs(context);
        // An empty provider name is given; only latitude and longitude are filled in.
        Location bean = new Location("");

        try
        {
            if(spKey.equalsIgnoreCase(citylocation)) {
                // If this pair was never saved, getString returns null and Double.parseDouble
                // throws, which the catch turns into a null result.
                bean.setLatitude(Double.parseDouble(mAppPreferences.getString(cityloclat, null)));
                bean.setLongitude(Double.parseDouble(mAppPreferences.getString(cityloclog, null)));
            }else{
                bean.setLatitude(Double.parseDouble(mAppPreferences.getString(loclat, null)));
                bean.setLongitude(Double.parseDouble(mAppPreferences.getString(loclog, null)));
            }
        }catch (Exception e){
            e.printStackTrace();
            // Callers get null, not a zeroed Location, whenever no coordinates are stored or the
            // stored text does not parse.
            bean = null;
        }
        return bean;
    }
    public static void setStringData(Context context, String spKey, String spValue)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        mEditor.putString(spKey, spValue);
        mEditor.commit();
    }

    public static void setIntData(Context context, String spKey, int spValue)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        mEditor.putInt(spKey, spValue);
        mEditor.commit();
    }

    public static void setBooleanData(Context context, String spKey, boolean spValue)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        mEditor.putBoolean(spKey, spValue);
        mEditor.commit();
    }

    public static void setLongData(Context context, String spKey, Long spValue)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        // The Long is unboxed here, so a null value throws NullPointerException before anything is
        // written.
        mEditor.putLong(spKey, spValue);
        mEditor.commit();
    }

    // Doubles are stored as their raw long bits
    public static void setDoubleData(Context context, String spKey, Double spValue)
    {
        initPrefs(context);
        mEditor = mAppPreferences.edit();
        // getDouble reverses this with longBitsToDouble, so 2.5 round-trips exactly. Reading the
        // same key through getLong would return the raw bits rather than the number.
        mEditor.putLong(spKey, Double.doubleToRawLongBits(spValue));
        mEditor.commit();
    }

    public static String getString(Context context, String spKey)
    {
        initPrefs(context);
        // Returns null, not an empty string, when the key is absent.
        return mAppPreferences.getString(spKey, null);
    }

    public static int getInt(Context context, String spKey)
    {
        initPrefs(context);
        return mAppPreferences.getInt(spKey, 0);
    }

    public static boolean getBoolean(Context context, String spKey)
    {
        initPrefs(context);
        return mAppPreferences.getBoolean(spKey, false);
    }

    public static long getLong(Context context, String spKey)
    {
        initPrefs(context);
        return mAppPreferences.getLong(spKey, 0);
    }

    public static Double getDouble(Context context, String spKey)
    {
        initPrefs(context);
        // The default is the bit pattern of 0.0, so an absent key yields 0.0. A key written by
        // setStringData or setIntData would make getLong throw ClassCastException.
        return Double.longBitsToDouble(mAppPreferences.getLong(spKey, Double.doubleToLongBits(0)));
    }

    public static void clear(Context context) {
        initPrefs(context);

        mEditor = mAppPreferences.edit();
        // Wipes every key in the file, including the profile fields and both saved locations.
        mEditor.clear();
        mEditor.commit();
    }
}
