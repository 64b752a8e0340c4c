/*
 * Collects a phone number and a country code on a screen for replacing a SIM card. init binds the
 * views, blocks spaces in the number field and loads the saved country code, falling back to a
 * default string resource. Tapping the country control opens a country picker whose result updates
 * both the shown dial code and countryCode. The OK button checks only that the number is not empty
 * before finishing, and back finishes directly. onDestroy releases the view bindings.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.smssdk.SMSSDK;

import com.zallelin.countrylibrary.CountryPage;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.mob.tools.FakeActivity;

import java.util.HashMap;

public class ReplaceSIMCard_2032Activity extends BaseActivity {
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;
    @BindView(R.id.bt_login_getCountryCode)
    Button bt_login_getCountryCode;
    @BindView(R.id.et_login_phonenumber)
    EditTextWithDelete et_login_phonenumber;


    @Override
    public int layoutId() {
        return R.layout.mian_replace_sim_card;
    }


    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.replace_sim_card));
        Utils.setEditTextInhibitInputSpace(et_login_phonenumber);
        // This replaces the field's "001-" starting value, since field initializers run when the
        // activity is constructed, before init.
        countryCode = SharedPreferenceUtils.getString("zallelin_jchealthapp_new1countryCode", getString(R.string.DefaultCountryCode));
    }


    @OnClick({R.id.back, R.id.bt_login_getCountryCodeRT, R.id.button_ok})
    public void onViewClicked(View view) {
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_login_getCountryCodeRT:
                getCountryCode();
                break;
            case R.id.button_ok:
                // An empty field shows a hint and keeps the screen open; any non-empty text,
                // whatever its form, finishes the screen.
                if (TextUtils.isEmpty(et_login_phonenumber.getText())) {
                    showToast(getString(R.string.input_phone_2032));
                    return;
                }
                finish();
                break;
        }
    }
    /**
     * Holds the code as "00", the digits and a dash; for example, if the picker's country[1] is
     * "44", the button shows "+44" and countryCode becomes "0044-".
     */
    private String countryCode = "001-";
    private void getCountryCode() {
        CountryPage countryPage = new CountryPage();
        countryPage.setCountryId("1");
        countryPage.showForResult(this, null, new FakeActivity() {
            @Override
            public void onResult(HashMap<String, Object> data) {
                super.onResult(data);
                // The casts require "id" to be a String and "result" to be a present Integer
                // whenever "id" is set; only a result of 1 changes the code.
                if (data != null && data.get("id") != null) {
                    String id = (String) data.get("id");
                    if ((Integer) data.get("result") == 1) {
                        // Element 1 of the returned array supplies the digits used both for the
                        // button text and for countryCode.
                        String[] country = SMSSDK.getCountry(id);
                        bt_login_getCountryCode.setText("+" + country[1]);
                        countryCode = "00" + country[1] + "-";
                    }
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
