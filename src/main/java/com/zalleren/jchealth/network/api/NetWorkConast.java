/*
 * Holds the request parameter names, header names and language codes shared by the API calls, and
 * a lookup that turns a numeric server result code into a localized message. The key constants are
 * only field names; callers supply the values sent under them. getResult needs a Context to reach
 * the app's string resources.
 */
package com.zalleren.jchealth.network.api;

import android.content.Context;
import android.content.res.Resources;

import com.zalleren.jchealth.R;

public class NetWorkConast {
    /**
     * These are the names of the signing fields that NetWorkUtil.addSHA1 writes. key_secret is
     * present only while signing and is removed before the request is sent.
     */
    public static final String key_appkey="appkey";
    public static final String key_secret="secret";
    public static final String key_sign="sign";
    public static final String key_timestamp="timestamp";
    /**
     * addSHA1 puts these values under key_appkey and key_secret, so the secret feeds the signature
     * but is never sent as a field.
     */
    public static final String zallelinLifeKey="YOUR_APP_KEY";
    public static final String zallelinLifeSecret="YOUR_APP_SECRET";
    public static final String KEY_uid="uid";
    /**
     * Matches the literal header name that ZallelinApi.getEasemobInfo uses for its per-call
     * language.
     */
    public static final String AcceptLanguage="Accept-Language";
    public static final String ZH_CN="zh";
    public static final String ZH_EN="en_zh";
    public static final String ZC_CN="zc";
    public static final String ZC_EN="en_zc";


    public static final String KEY_userpwd="userpwd";
    public static final String KEY_nickName="nickname";
    public static final String KEY_gender="gender";
    public static final String KEY_stature="stature";
    public static final String KEY_weight="weight";
    public static final String KEY_birthday="birthday";
    public static final String KEY_email="email";


    public static final String KEY_type="type";
    public static final String KEY_token="token";
    public static final String KEY_osType="osType";
    public static final String KEY_PHONE="phone";


    public static final String KEY_OldPwd="oldpwd";
    public static final String KEY_LOGContent="content";
    public static final String KEY_AppVersion="appVersion";
    public static final String KEY_AppName="appName";
    public static final String KEY_FimwareVersion="fwVersion";
    public static final String KEY_LOGDate="day";
    public static final String KEY_DEVICE_VERSION="version";
    public static final String KEY_Feedback_Name="name";
    public static final String KEY_Feedback_Topic="topic";
    /**
     * Several constants share a value: KEY_Content and KEY_LOGContent are both content,
     * KEY_nickName and KEY_NickName are both nickname, KEY_AppName and appNAME are both appName,
     * and KEY_PHONE and phone are both phone. Changing one constant of a pair does not change the
     * other.
     */
    public static final String KEY_Content="content";
    public static final String KEY_logImg="logImg";
    public static final String KEY_smsCode="smsCode";
    public static final String KEY_exType="exType";
    /**
     * For these data-category names the constant name and the string can differ; for example,
     * tempData holds temperatureData.
     */
    public static final String ecgData="ecgData";
    public static final String heartRateData="heartRateData";
    public static final String dynamicHeartRateData="dynamicHeartRateData";
    public static final String staticHeartRateData="staticHeartRateData";
    public static final String detailSportData="detailSportData";
    public static final String detailSleepData="detailSleepData";
    public static final String sportTypeData="sportTypeData";
    public static final String tempData="temperatureData";
    public static final String hrvData="hrvData";
    public static final String totalSportData="totalSportData";
    public static final String KEY_devicetype="deviceType";
    public static final String appNAME = "appName";
    public static final String platName = "platName";
    public static final String code = "code";
    public static final String state = "state";
    public static final String userId = "userId";
    public static final String phone = "phone";

    public static final String gps="gps";
    public static final String imei="imei";

    public static final String KEY_openID="openID";
    public static final String KEY_oauthName="oauthName";
    public static final String KEY_NickName="nickname";
    public static final String KEY_reqType="reqType";
    public static final String KEY_userEmail="userEmail";

    /**
     * Looks up the text for a result code. Codes 1011, 1119 and 2 share the generic unknown-error
     * text, as does any code not listed. For example, 1500 gives the token_expired string and 42
     * gives the unknown_errors string.
     */
    public static String getResult(int msg, Context context) {
        String s;
        Resources resources = context.getResources();
        switch (msg) {
            case 1500:
                s = resources.getString(R.string.token_expired);
                break;
            case 1013:
                s = resources.getString(R.string.account_or_psd_wrong);
                break;
            case 1012:
                s = resources.getString(R.string.user_does_not_exist);
                break;
            case 1011:
                s = resources.getString(R.string.unknown_errors);
                break;
            case 1119:
                s = resources.getString(R.string.unknown_errors);
                break;
            case 2:
                s = resources.getString(R.string.unknown_errors);
                break;
            case 1015:
                s = resources.getString(R.string.phone_exists);
                break;
            case 1016:
                s = resources.getString(R.string.email_exists);
                break;
            case 1224:
                s = resources.getString(R.string.phone_format_wrongs);
                break;
            case 1221:
                s = resources.getString(R.string.email_format_wrongs);
                break;
            case 1367:
                s = resources.getString(R.string.verification_code_limit);
                break;
            case 1366:
                s = resources.getString(R.string.verification_code_timewrong);
                break;
            case 1368:
                s = resources.getString(R.string.wrong_verification_code);
                break;
            case 1369:
                s = resources.getString(R.string.Authentication_code_expired);
                break;

            // SUCCESS (1) is grouped with default, so it also yields the unknown-error text. It
            // works as a case label because it is a compile-time constant, even though it is
            // declared further down.
            case SUCCESS:
            default:
                s = resources.getString(R.string.unknown_errors);
                break;
        }
        return s;
    }


    /**
     * The result code value for success, which is 1.
     */
    public static final int SUCCESS=1;

}
