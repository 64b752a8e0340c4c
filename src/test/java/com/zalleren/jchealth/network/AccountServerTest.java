package com.zalleren.jchealth.network;

import static org.junit.Assert.assertEquals;

import com.zalleren.jchealth.network.api.SHA1;
import com.zalleren.jchealth.network.api.ZallelinApi;
import com.zalleren.stubserver.AppServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** The app's own account calls against the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("jchealth.server", "http://127.0.0.1:" + AppServer.start(0));
    }

    static ZallelinApi api() {
        return NetWorkUtil.getInstance().getZallelinApi();
    }

    static Map<String, Object> signed(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        NetWorkUtil.addSHA1(map);
        return map;
    }

    static String askCode(String phone, String reqType) {
        assertEquals(1, api().getSmsCode(signed("phone", phone, "reqType", reqType)).blockingFirst().getMsgCode());
        return AppServer.sentCode(phone);
    }

    static int register(String phone, String password, String code) {
        return api().register(signed("phone", phone, "userpwd", SHA1.md5Encoder(password), "smsCode", code)).blockingFirst().getMsgCode();
    }

    static int login(String phone, String password) {
        return api().login(signed("phone", phone, "userpwd", SHA1.md5Encoder(password))).blockingFirst().getMsgCode();
    }

    @Test
    public void registerWithTheIssuedCodeThenLogin() {
        String phone = "0086-13800000001";
        assertEquals(1, register(phone, "secret1", askCode(phone, "zc")));
        String uid = api().login(signed("phone", phone, "userpwd", SHA1.md5Encoder("secret1"))).blockingFirst().getData();
        assertEquals(phone, api().getUserInfo(uid).blockingFirst().getData().getPhone());
        assertEquals(1015, api().getSmsCode(signed("phone", phone, "reqType", "zc")).blockingFirst().getMsgCode());
    }

    @Test
    public void wrongCodeIsRejected() {
        String phone = "0086-13800000002";
        String code = askCode(phone, "zc");
        assertEquals(1368, register(phone, "secret2", code.equals("123456") ? "654321" : "123456"));
        assertEquals(1012, login(phone, "secret2"));
    }

    @Test
    public void wrongPasswordAndUnknownUserAreRefused() {
        String phone = "0086-13800000003";
        register(phone, "secret3", askCode(phone, "zc"));
        assertEquals(1013, login(phone, "wrong"));
        assertEquals(1012, login("0086-13899999999", "secret3"));
    }

    @Test
    public void resetPasswordThenLoginWithTheNewOne() {
        String phone = "0086-13800000004";
        register(phone, "old", askCode(phone, "zc"));
        String code = askCode(phone, "zh");
        assertEquals(1, api().getverifyCode(signed("phone", phone, "code", code)).blockingFirst().getMsgCode());
        assertEquals(1, api().findPassword(signed("phone", phone, "smsCode", code, "userpwd", SHA1.md5Encoder("new"))).blockingFirst().getMsgCode());
        assertEquals(1013, login(phone, "old"));
        assertEquals(1, login(phone, "new"));
    }
}
