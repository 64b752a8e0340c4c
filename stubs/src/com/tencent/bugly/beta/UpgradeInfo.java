// Plain stand-in for Bugly's upgrade description (see com.tencent.bugly.Bugly).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String newFeature;
    public String versionName;
}
