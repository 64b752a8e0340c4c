/*
 * Edits one UserAddress and saves it to the local database. init chooses the mode from the TYPE
 * extra: in edit mode it fills the fields from the passed address. In add mode it makes a new
 * address for the current user and starts a single AMap fix. That fix supplies the coordinates
 * and, if the field is still empty, the address text. Save checks the fields, copies them into the
 * same object and announces the change.
 */
package com.zalleren.jchealth.public_activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.zalleren.jchealth.MyApplication;
import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.UserAddressDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserAddress;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds (TYPE 0) or edits (TYPE 1, the address under "Data") one of the user's addresses. A new
 * address starts from the phone's position and the street address found for it; the user sets the
 * name and may change the address and details. Saving stores it (type 0) and posts EventMsg 13.
 */
public class MyAddressAddActivity extends BaseActivity {
    EditText address_name;
    EditText address_title;
    EditText address_details;
    UserAddress userAddress;
    /**
     * Created only when adding; it stays null when editing, so onDestroy skips it.
     */
    AMapLocationClient aMapLocationClient = null;

    @Override
    public int layoutId() {
        return R.layout.activity_my_address_add;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.My_addresser));
        address_name = findViewById(R.id.address_name);
        address_title = findViewById(R.id.address_title);
        address_details = findViewById(R.id.address_details);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.address_save).setOnClickListener(v -> {
            if (!Utils.isFastClick(v.getId())) {
                Save();
            }
        });
        if (getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE", 0) == 1) {
            // Edit mode keeps the passed object, including its coordinates, and requests no
            // location.
            userAddress = (UserAddress) getIntent().getSerializableExtra("zallelin_jchealthapp_new1Data");
            address_name.setText(userAddress.getTitlename());
            address_title.setText(userAddress.getAddress_title());
            address_details.setText(userAddress.getAddress_Details());
        } else {
            userAddress = new UserAddress();
            userAddress.setUserId(NetWorkUtil.getUserId());
            userAddress.setType(0);
            aMapLocationClient = new AMapLocationClient(MyApplication.instance());
            aMapLocationClient.setLocationListener(aMapLocation -> {
                // A fix with error code 0 is used once and the client is stopped; a fix that
                // arrives after onDestroy finds the client null and is ignored.
                if (aMapLocation.getErrorCode() == 0 && aMapLocationClient != null) {
                    aMapLocationClient.stopLocation();
                    userAddress.setLatitude(aMapLocation.getLatitude());
                    userAddress.setLongitude(aMapLocation.getLongitude());
                    // An address the user has already typed is not overwritten by a late fix.
                    if (TextUtils.isEmpty(address_title.getText())) {
                        address_title.setText(aMapLocation.getAddress());
                    }
                }
            });
            aMapLocationClient.startLocation();
        }
    }

    private void Save() {
        // The name is checked before the address, so with both empty only the name toast shows;
        // the details may stay empty.
        if (TextUtils.isEmpty(address_name.getText().toString().trim())) {
            showToast(getString(R.string.name_input));
            return;
        }
        if (TextUtils.isEmpty(address_title.getText().toString().trim())) {
            showToast(getString(R.string.address_input));
            return;
        }
        userAddress.setTitlename(address_name.getText().toString().trim());
        userAddress.setAddress_title(address_title.getText().toString().trim());
        userAddress.setAddress_Details(address_details.getText().toString().trim());
        // If no fix came before saving, the new address keeps whatever coordinates UserAddress
        // holds by default.
        UserAddressDaoManager.insertUser(userAddress);
        // Reached only after both checks pass and the insert runs; a failed check returns before
        // anything is stored or posted.
        EventBus.getDefault().post(new EventMsg(EventBusCode.updta_address));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null only in add mode; stopping and destroying it here ends location updates that
        // are still running when no fix came.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
            aMapLocationClient.onDestroy();
            aMapLocationClient = null;
        }
    }
}
