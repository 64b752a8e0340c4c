package com.zalleren.jchealth.model.publicmode;

/**
 * The user's profile as the user center returns it (userInfo/query). gender is "male" or
 * "female", birthday is "yyyy-MM-dd", stature is in cm and weight in kg.
 */
public class UserInfoQuery {
    private String uid;
    private String nikeName;
    private String avatar;
    private String birthday;
    private String gender;
    private String phone;
    private int stature;
    private int weight;
    /** The integrated machine bound to this phone (yitiji/bind/record). */
    private String imei;

    public String getUid() {
        return uid;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public int getStature() {
        return stature;
    }

    public int getWeight() {
        return weight;
    }

    public String getImei() {
        return imei;
    }
}
