// Stands in for the app's QR scanner screen com.google.zxing.client.android.CaptureActivity2 (a
// camera scanner built on ZXing): the camera is a device, so this plain screen only says that
// scanning needs one. It needs an <activity> entry in the manifest.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("Scanning a QR code needs the camera.");
        setContentView(text);
    }
}
