// Stand-in for the device maker's country picker (not served): a list of the countries of the
// SMSSDK table; the picked one is handed back as {"id": id, "result": 1}, a cancel as {"result": 0}.
package com.zallelin.countrylibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.smssdk.SMSSDK;

public class CountryPage extends FakeActivity {
    private String countryId;

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    @Override
    protected void onCreate(Context context) {
        List<String> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int id = 1; SMSSDK.getCountry(String.valueOf(id)) != null; id++) {
            String[] country = SMSSDK.getCountry(String.valueOf(id));
            ids.add(String.valueOf(id));
            names.add(country[0] + " +" + country[1]);
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("result", 0);
        setResult(result);
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(names.toArray(new String[0]), ids.indexOf(countryId), (dialog, which) -> {
                    result.put("id", ids.get(which));
                    result.put("result", 1);
                    dialog.dismiss();
                })
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
