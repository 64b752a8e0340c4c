// Plain stand-in for Bugly's upgrade settings (see com.tencent.bugly.Bugly): the fields the app sets.
package com.tencent.bugly.beta;

import android.app.Activity;

import com.tencent.bugly.beta.ui.UILifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoCheckUpgrade = true;
    public static int upgradeDialogLayoutId;
    public static String strToastYourAreTheLatestVersion = "";
    public static String strToastCheckingUpgrade = "";
    public static final List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();
    public static UILifecycleListener<UpgradeInfo> upgradeDialogLifecycleListener;
}
