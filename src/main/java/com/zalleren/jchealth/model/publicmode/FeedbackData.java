package com.zalleren.jchealth.model.publicmode;

/**
 * One feedback topic in QuestionFeedbackActivity and whether it is ticked.
 */
public class FeedbackData {
    private boolean check;
    private String info;

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
