/*
 * Holds one user's profile and account values with field defaults, a full constructor, and plain
 * getters and setters. The String getters turn a null field into an empty string, while the int
 * getters and getDevice return the stored value as it is. No method checks ranges or keeps related
 * fields in step, and each setter changes only its own field.
 */
package com.zalleren.jchealth.model.publicmode;

import java.util.ArrayList;
import java.util.List;

public class UserInfo {
    /**
     * birthday and phone start non-null, but userpwd, iconPath, name, token and userId start null.
     * All seven still read back as non-null through their getters.
     */
    String birthday = "1990-01-01";
    String phone = "";
    String userpwd;
    String iconPath;
    String name;
    String token;
    String userId;
    int gender;
    /**
     * These defaults apply only through the no-argument constructor, because the full constructor
     * overwrites every one of them.
     */
    int age = 36;
    int height = 175;
    int weight = 75;
    /**
     * weightLb is stored separately from weight and setWeight does not update it, so a caller
     * changing one must set the other too.
     */
    int weightLb = 150;
    int hand;
    int heightLabel;
    int weightLabel;
    int stepLength = 70;
    /**
     * Starts as an empty list, but the full constructor and setDevice store whatever list is
     * passed, including null.
     */
    private List<Device> device = new ArrayList<Device>();

    public UserInfo() {
    }

    /**
     * Assigns every parameter directly. A null String is allowed here because its getter will
     * return an empty string, and the device list is shared with the caller rather than copied.
     */
    public UserInfo(String birthday, String phone, String userpwd, String iconPath, String name, String token, String userId, int gender, int age, int height, int weight, int weightLb, int hand, int heightLabel, int weightLabel, int stepLength,List<Device> device) {
        this.birthday = birthday;
        this.phone = phone;
        this.userpwd = userpwd;
        this.iconPath = iconPath;
        this.name = name;
        this.token = token;
        this.userId = userId;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.weightLb = weightLb;
        this.hand = hand;
        this.heightLabel = heightLabel;
        this.weightLabel = weightLabel;
        this.stepLength = stepLength;
        this.device = device;
    }

    public int getStepLength() {
        return stepLength;
    }

    public void setStepLength(int stepLength) {
        this.stepLength = stepLength;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * user's devices.
     */
    public List<Device> getDevice() { return device; }

    public void setDevice(List<Device> device) { this.device = device; }

    public String getBirthday() {
        if (birthday == null) return "";
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhone() {
        if (phone == null) return "";
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpwd() {
        if(userpwd==null) return "";
        return userpwd;
    }

    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getIconPath() {
        if (iconPath == null) return "";
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getName() {
        if (name == null) return "";
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        if (token == null) return "";
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        if (userId == null) return "";
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeightLb() {
        return weightLb;
    }

    public void setWeightLb(int weightLb) {
        this.weightLb = weightLb;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public int getHeightLabel() {
        return heightLabel;
    }

    public void setHeightLabel(int heightLabel) {
        this.heightLabel = heightLabel;
    }

    public int getWeightLabel() {
        return weightLabel;
    }

    public void setWeightLabel(int weightLabel) {
        this.weightLabel = weightLabel;
    }
}
