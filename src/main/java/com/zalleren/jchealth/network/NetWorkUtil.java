/*
 * Builds one shared Retrofit client for the API interface and adds helpers for request signing,
 * stored user ids and connectivity checks. getInstance returns a lazily created singleton. Its
 * constructor wires OkHttp interceptors and a TLS socket factory into Retrofit, together with Gson
 * and RxJava2 adapters. The signing helpers change the caller's parameter map in place: addSHA1
 * adds a timestamp, app key and secret, signs the map, then swaps the secret for the signature,
 * while addHeader only signs what the caller already put in.
 */
package com.zalleren.jchealth.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.zalleren.jchealth.network.api.ZallelinApi;
import com.zalleren.jchealth.network.api.NetWorkConast;
import com.zalleren.jchealth.network.api.SHA1;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;

import java.io.IOException;
import java.security.DigestException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkUtil {

    /**
     * Endpoints declared with a relative path resolve against this base, and endpoints with a full
     * URL ignore it.
     */
    private static final String baseUrl =ZallelinApi.baseurl_new;


    private final ZallelinApi zallelinApi;

    /**
     * Uses the holder idiom: the instance is built on the first call, and JVM class initialisation
     * makes sure this happens only once, even across threads.
     */
    public static  NetWorkUtil getInstance(){
        return  NetWorkUtilInstance.netWorkUtil;
    }

    private SSLContext getSSLContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate validation is used
            sslContext.init(null, null, new SecureRandom());
            return sslContext;
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    private NetWorkUtil() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of every request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        SSLContext sslContext=getSSLContext();

        // -Djchealth.server=http://127.0.0.1:PORT sends every request to that server on this machine, keeping the path
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .retryOnConnectionFailure(false)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // When the property is unset or malformed, parse returns null and the request
                    // goes out unchanged. This interceptor is added before the logger, so the
                    // logged URL is the rewritten one. Connection failures are not retried and
                    // reach the subscriber as errors.
                    HttpUrl to = HttpUrl.parse(System.getProperty("jchealth.server", ""));
                    return chain.proceed(to == null ? chain.request() : chain.request().newBuilder()
                            .url(chain.request().url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build()).build());
                })
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(NetCacheInterceptor)
                .sslSocketFactory(sslContext.getSocketFactory())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // create returns a proxy that implements each annotated interface method as an HTTP call
        // through this client.
        zallelinApi = retrofit.create(ZallelinApi.class);
    }

    public ZallelinApi getZallelinApi() {
        return zallelinApi;
    }

    /**
     * The map must be mutable. Every entry it already holds is signed together with the timestamp,
     * app key and secret added here. If hashing throws, the sign entry stays empty.
     */
    public static void addSHA1(Map<String, Object> parameterMap) {

        String timestamp = getTimestamp();
        parameterMap.put(NetWorkConast.key_timestamp, timestamp);
        parameterMap.put(NetWorkConast.key_appkey, NetWorkConast.zallelinLifeKey);
        parameterMap.put(NetWorkConast.key_secret, NetWorkConast.zallelinLifeSecret);
        String mSign = "";
        try {
            mSign = SHA1.SHA1(parameterMap);
        } catch (DigestException e) {
            e.printStackTrace();
        }
        // the secret only goes into the signature and is not sent
        parameterMap.remove(NetWorkConast.key_secret);
        parameterMap.put(NetWorkConast.key_sign, mSign);
    }

    /**
     * Signs whatever the map already holds and adds no timestamp or key, so the caller must have
     * filled those in. A secret entry, if present, is removed after signing.
     */
    public static void addHeader(Map<String, Object> parameterMap) {

        String mSign = "";
        try {
            mSign = SHA1.SHA1(parameterMap);
        } catch (DigestException e) {
            e.printStackTrace();
        }
        parameterMap.remove(NetWorkConast.key_secret);
        parameterMap.put(NetWorkConast.key_sign, mSign);
    }

    public static String getTimestamp() {
        // Gives whole seconds since the epoch as a decimal string, for example 12345678 ms becomes
        // "12345".
        long reqTime = System.currentTimeMillis() / 1000;
        return reqTime + "";
    }

    public static String getUserId() {
        // Reads the stored id string from shared preferences under a fixed key. getHxUserId does
        // the same under its own key.
        return SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1jstyle_jchealth_uid_app");
    }

    public static String getHxUserId() {
        return SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1jstyle_jchealth_HXuid_app");
    }


    /**
     * When given an Activity, this first runs the network-state permission check. On Android M and
     * later, any active network that has capabilities counts as online, and validated internet
     * access is not checked. Earlier versions rely on NetworkInfo.isConnected.
     */
    public static boolean checkNetWork(Context mContext) {
        if (mContext instanceof Activity)
            PermissionsUtils.checkNETWORK_STATE((Activity) mContext, null);
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return connectivityManager != null
                    && connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork()) != null;

        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
    }

    final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            int maxAge = 0;
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        }

    };

    /**
     * Holder class that is loaded only when getInstance first touches it.
     */
    private static class NetWorkUtilInstance{
        private static final NetWorkUtil netWorkUtil= new NetWorkUtil();
    }

    public static final String downloadUrl="https://www.healthcloud.example/files/1755/gps/cep_pak.bin";

}
