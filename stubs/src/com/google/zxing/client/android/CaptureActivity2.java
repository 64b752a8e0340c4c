// Stands in for the app's QR scanner screen com.google.zxing.client.android.CaptureActivity2 (a
// camera scanner built on ZXing): the camera is a device, so the user types the code the QR holds
// (android.R.id.edit) and OK (android.R.id.button1) returns it as the scanner returns what it read:
// RESULT_OK with the text in the extra SCAN_RESULT. Back returns nothing. It needs an <activity>
// entry in the manifest.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalleren.jchealth.R;

public class CaptureActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText code = new EditText(this);
        code.setId(android.R.id.edit);
        code.setHint(R.string.QRcode_2032);
        Button ok = new Button(this);
        ok.setId(android.R.id.button1);
        ok.setText(R.string.ok);
        ok.setOnClickListener(view -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", code.getText().toString()));
            finish();
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(code);
        screen.addView(ok);
        setContentView(screen);
    }
}
