// Stand-in for ShareSDK (not served): the signed-in account of a platform; never filled, since
// sign-in is not available here.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId, userName, userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
