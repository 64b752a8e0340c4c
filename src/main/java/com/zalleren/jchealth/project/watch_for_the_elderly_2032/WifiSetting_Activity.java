/*
 * Asks for a Wi-Fi name and password. init binds the views, sets the title and blocks spaces in
 * both fields. The view with id iv_share acts as the confirm control: it requires the name and
 * then the password to be non-empty, showing a hint for the first empty one, and then finishes;
 * back finishes directly. onDestroy releases the view bindings.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.views.EditTextWithDelete;

public class WifiSetting_Activity extends BaseActivity {

    @BindView(R.id.title)
    AppCompatButton title;
    @BindView(R.id.EditText_wifi_name)
    EditTextWithDelete editText_wifi_name;
    @BindView(R.id.EditText_wifi_pass)
    EditTextWithDelete editText_wifi_pass;
    protected Unbinder unbinder;

    @Override
    public int layoutId() {
        return R.layout.wifi_2032;
    }

    @Override
    public void init() {
        // Binding must come first, because title and both edit fields are null until this call
        // fills them.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        title.setText(R.string.wifi_setting);
        Utils.setEditTextInhibitInputSpace(editText_wifi_name);
        Utils.setEditTextInhibitInputSpace(editText_wifi_pass);
    }

    @OnClick({R.id.back, R.id.iv_share})
    public void onViewClicked(View view) {
        // When Utils.isFastClick reports a repeated tap on the same view id, the tap is dropped
        // before any check runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_share:
                // The name is checked before the password, so when both are empty only the name
                // hint appears.
                if (TextUtils.isEmpty(editText_wifi_name.getText())) {
                    showToast(getString(R.string.wifi_name_tips));
                    return;
                }
                if (TextUtils.isEmpty(editText_wifi_pass.getText())) {
                    showToast(getString(R.string.wifi_name_passtips));
                    return;
                }
                finish();
                break;
        }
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
