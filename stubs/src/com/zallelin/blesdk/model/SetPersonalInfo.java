// Stand-in for the device maker's BLE SDK (not served): the user's body data for the watch.
package com.zallelin.blesdk.model;

public class SetPersonalInfo {
    private int age;
    private int height;
    private int weight;
    /** 1 = male, 0 = female. */
    private int sex;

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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
