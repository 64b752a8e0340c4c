// Plain stand-in for Bugly's upgrade-dialog host (see com.tencent.bugly.Bugly): shows the app's upgrade
// layout and tells the app's listener.
package com.tencent.bugly.beta.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.tencent.bugly.beta.Beta;

public class BetaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(Beta.upgradeDialogLayoutId, null);
        setContentView(view);
        if (Beta.upgradeDialogLifecycleListener != null) {
            Beta.upgradeDialogLifecycleListener.onCreate(this, view, null);
        }
    }
}
