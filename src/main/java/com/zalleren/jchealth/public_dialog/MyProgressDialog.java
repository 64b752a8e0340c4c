package com.zalleren.jchealth.public_dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * The app's dialog in a given theme; callers set its content view.
 */
public class MyProgressDialog extends Dialog {
    public MyProgressDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }
}
