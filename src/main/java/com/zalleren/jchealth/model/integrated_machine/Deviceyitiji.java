/*
 * Describes the integrated-machine device for the device list: one icon serves both search and
 * connected states, device details open MianIntegratedMachineActivity, there is no result screen,
 * and GPS updates are not needed.
 */
package com.zalleren.jchealth.model.integrated_machine;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.model.publicmode.ZallelinDevice;
import com.zalleren.jchealth.project.integrated_machine.MianIntegratedMachineActivity;

public class Deviceyitiji extends ZallelinDevice {
    public Deviceyitiji() {
        seachDrawableId = R.mipmap.devices_yitiji;
        connectDrawableId = R.mipmap.devices_yitiji;
    }
    @Override
    public Class toDeviceDetailActivity() {
        return MianIntegratedMachineActivity.class;
    }
    @Override
    public Class toResActivity() {
        return null;
    }
    @Override
    public boolean isNeedGpsUpdate() {
        return false;
    }
}
