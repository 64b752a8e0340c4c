// Stand-in for ShareSDK's Twitter platform (not served): its name for ShareSDK.getPlatform.
package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "Twitter";
}
