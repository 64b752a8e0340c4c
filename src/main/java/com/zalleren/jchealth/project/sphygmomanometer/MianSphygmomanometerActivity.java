/*
 * Activity that supplies R.layout.mian_sphygmomanometer as its layout id and leaves init empty,
 * adding nothing else to BaseActivity.
 */
package com.zalleren.jchealth.project.sphygmomanometer;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;

public class MianSphygmomanometerActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.mian_sphygmomanometer;
    }

    @Override
    public void init() {

    }
}
