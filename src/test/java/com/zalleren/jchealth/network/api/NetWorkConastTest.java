/*
 * Checks that NetWorkConast.getResult turns server message codes into the app's localized strings,
 * using the Robolectric application as the Context. Three codes each map to their own message, and
 * the success code gets the unknown-errors text.
 */
package com.zalleren.jchealth.network.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.zalleren.jchealth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetWorkConastTest {
    @Test
    public void serverCodesMapToTheirMessages() {
        // Expected strings are read from the same resources, so the assertions hold in whatever
        // locale Robolectric runs.
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.account_or_psd_wrong), NetWorkConast.getResult(1013, context));
        assertEquals(context.getString(R.string.user_does_not_exist), NetWorkConast.getResult(1012, context));
        assertEquals(context.getString(R.string.wrong_verification_code), NetWorkConast.getResult(1368, context));
        assertEquals(context.getString(R.string.unknown_errors), NetWorkConast.getResult(NetWorkConast.SUCCESS, context));
    }
}
