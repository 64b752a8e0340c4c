package com.zalleren.jchealth.model.publicmode;

/**
 * One sport kind in the sport picker: its large and small icons, title and whether it is selected.
 */
public class SportType {
    private int img_max;
    private int img_min;
    private boolean isselect;
    private String title;

    public void setImg_max(int img_max) {
        this.img_max = img_max;
    }

    public void setImg_min(int img_min) {
        this.img_min = img_min;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImg_max() {
        return img_max;
    }

    public int getImg_min() {
        return img_min;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public String getTitle() {
        return title;
    }
}
