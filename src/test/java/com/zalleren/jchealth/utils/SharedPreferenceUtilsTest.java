package com.zalleren.jchealth.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceUtilsTest {

    @Test
    public void valuesComeBackUnderTheKeyTheyWereStoredUnder() {
        SharedPreferenceUtils.init(RuntimeEnvironment.getApplication());
        assertNull(SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS"));
        SharedPreferenceUtils.setSpString("zallelin_jchealthapp_new1countryCode", "0086-");
        SharedPreferenceUtils.setSpInteger("zallelin_jchealthapp_new1SleepTempValue", 30);
        SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Agree_Provicy", true);
        // ReplaceSIMCard_2032Activity reads the code stored at login.
        assertEquals("0086-", SharedPreferenceUtils.getString("zallelin_jchealthapp_new1countryCode", "001-"));
        assertEquals(30, SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1SleepTempValue", 32));
        assertEquals(32, SharedPreferenceUtils.getInteger("zallelin_jchealthapp_new1KEY_PhyStartHour", 32));
        assertTrue(SharedPreferenceUtils.getSpBoolean("zallelin_jchealthapp_new1Agree_Provicy"));
    }
}
