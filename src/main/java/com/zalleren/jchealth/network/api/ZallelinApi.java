/*
 * Declares the HTTP endpoints as a Retrofit interface. NetWorkUtil turns it into a live client
 * with baseurl_new as its base, so methods with a relative path go to that base, while a full URL
 * in the annotation replaces the base completely. Each method returns an RxJava2 Observable, and
 * the request is sent only once that Observable is subscribed to. Depending on the annotation,
 * parameters travel as form fields, query strings, Gson-serialised JSON bodies or multipart parts.
 */
package com.zalleren.jchealth.network.api;

import com.zalleren.jchealth.model.publicmode.GomoreInfo;
import com.zalleren.jchealth.model.publicmode.NetResultData;
import com.zalleren.jchealth.model.publicmode.NetResultDataYitiji;
import com.zalleren.jchealth.model.publicmode.UpdateData;
import com.zalleren.jchealth.model.publicmode.UploadData;
import com.zalleren.jchealth.model.publicmode.UploadGpsData;
import com.zalleren.jchealth.model.publicmode.UserInfoQuery;
import com.zalleren.jchealth.model.publicmode.WeatherMode;
import com.zalleren.jchealth.model.publicmode.WeatherNow;
import com.zalleren.jchealth.model.publicmode.googleinfo.ResultRoot;
import com.zalleren.jchealth.model.publicmode.googleinfo.SeachResultRoot;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ZallelinApi {

    /**
     * Interface fields are implicitly public static final. baseurl_new feeds the Retrofit base,
     * and testurl is joined into getEasemobInfo's path at compile time.
     */
    String baseurl="https://app.healthcloud.example/";
    String baseurl_new="https://app.healthcloud.example/jcloud/usercenter/";
    String testurl="http://192.168.0.111/";

    String hxurl="https://app.healthcloud.example";

    String H5Urls="http://h5.healthcloud.example/medical";

    String H5Urlsyitiji="http://h5.healthcloud.example/medical/machine_index?";


    /**
     * Because the base ends in a slash, user/login is appended to it, giving the usercenter base
     * followed by user/login. Each map value is form-encoded through its string form.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<NetResultData<String>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/loginAuth")
    Observable<NetResultData<String>> loginAuth(@FieldMap Map<String, Object> map);



    /**
     * Sends query and token as query parameters. The raw NetResultData declares no payload type.
     */
    @GET("user/validateToken")
    Observable<NetResultData> getUserId(
            @Query("query") boolean query,
            @Query("token") String token
    );


    /**
     * The full URL here replaces the base entirely. The same holds for every annotation below that
     * starts with a scheme.
     */
    @FormUrlEncoded
    @POST("https://app.healthcloud.example/jcloud/usercenter/user/v2/register")
    Observable<NetResultData> register(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://app.healthcloud.example/jcloud/usercenter/user/v2/retrieve")
    Observable<NetResultData> findPassword(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/updatePhone")
    Observable<NetResultData> changePhone(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/updatePwd")
    Observable<NetResultData> changePsd(@FieldMap Map<String, Object> map);

    @GET("https://app.healthcloud.example/jcloud/usercenter/sms/send")
    Observable<NetResultData> getSmsCode(@QueryMap Map<String, Object> map);

    @GET("https://app.healthcloud.example/jcloud/usercenter/sms/sendEmail")
    Observable<NetResultData> getEmailCode(@QueryMap Map<String, Object> map);


    @GET("https://app.healthcloud.example/jcloud/usercenter/sms/verifyCode")
    Observable<NetResultData> getverifyCode(@QueryMap Map<String, Object> map);

    @GET("https://app.healthcloud.example/jcloud/usercenter/userInfo/query")
    Observable<NetResultData<UserInfoQuery>> getUserInfo(@Query("uid") String userId);

    /**
     * Language travels as a per-call Accept-Language header. The address is built from testurl, so
     * it targets a different host than the base.
     */
    @GET(testurl+"/jcloud/medicalapp/j2032/getEasemobInfo")
    Observable<NetResultData<UserInfoQuery>> getEasemobInfo(@Header("Accept-Language")String language, @QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://app.healthcloud.example/jcloud/usercenter/userInfo/save")
    Observable<NetResultData<String>> saveUserInfo(@FieldMap Map<String, String> map);

    @POST("https://app.healthcloud.example/jcloud/usercenter/jcloud/jclifedata/data/save")
    Observable<NetResultData> uploadData(@Body UploadData uploadData);

    /**
     * These fixed headers and their constant values are added on every call to this method.
     */
    @Headers({"LC-Appkey:1","LC-Session:1" ,"LC-Sign:1","LC-LC-Timestamp:1"})
    @POST("http://203.0.113.89:8082/jcloud/jclifedata/data/save")
    Observable<NetResultData> uploadGData(@Body UploadData uploadData);

    @POST("https://app.healthcloud.example/jcloud/jclifedata/data/saveGps")
    Observable<NetResultData> uploadGpsData(@Body UploadGpsData uploadData);

    /**
     * Multipart request with one file part plus named text parts taken from the map. feedBack uses
     * the same layout.
     */
    @Multipart
    @POST("https://app.healthcloud.example/jcloud/usercenter/userInfo/avatar")
    Observable<NetResultData<String>> updateIcon(
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> parameters
    );

    @Streaming
    @GET
    Observable<ResponseBody> downloadIcon(@Url String url);


    @Multipart
    @POST("https://app.healthcloud.example/jcloud/usercenter/opinion/save")
    Observable<NetResultData> feedBack(
            @Part MultipartBody.Part file,
            @PartMap Map<String, RequestBody> parameters
    );

    /**
     * Hits the same endpoint as feedBack but for calls with no file, sending the fields
     * form-encoded instead of as multipart.
     */
    @FormUrlEncoded
    @POST("https://app.healthcloud.example/jcloud/usercenter/opinion/save")
    Observable<NetResultData> feedBacknotimg(@FieldMap Map<String, String> fieldMap);



    /**
     * Calls an external weather API, with the key, location and language passed on each call. The
     * response parses into its own model rather than NetResultData, and queryDailyWeather follows
     * the same pattern.
     */
    @GET("https://api.seniverse.com/v3/weather/now.json")
    Observable<WeatherNow> queryNowWeather(
            @Query("key") String key,
            @Query("location") String location,
            @Query("language") String language
    );

    @GET("https://api.seniverse.com/v3/weather/daily.json")
    Observable<WeatherMode> queryDailyWeather(
            @Query("key") String key,
            @Query("location") String location,
            @Query("language") String language
    );


    @FormUrlEncoded
    @POST("https://app.healthcloud.example/jcloud/usercenter/applog/save")
    Observable<NetResultData> uploadOtaLog(@FieldMap Map<String, String> map);


    @Streaming
    @GET
    Observable<ResponseBody>  downloadPath(@Url String url);


    @GET("https://api.healthcloud.example/device/firmware/update")
    Observable<UpdateData> queryDeviceVersion(
            @QueryMap Map<String, String> map
    );

    /**
     * A POST with a QueryMap puts the parameters in the URL query, leaving the body empty.
     */
    @POST("https://app.healthcloud.example/jcloud/usercenter/third/save")
    Observable<GomoreInfo> thirdinfo(@QueryMap Map<String, Object> map);


    @FormUrlEncoded
    @POST("https://app.healthcloud.example/jcloud/usercenter/third/auth")
    Observable<GomoreInfo> auth(
            @FieldMap Map<String, Object> map);

    /**
     * The map is sent as a JSON object body, not as form fields, and bindPhone does the same.
     */
    @POST("https://app.healthcloud.example/jcloud/yitiji/bind/bind")
    Observable<NetResultDataYitiji> BandYItiji(@Body Map<String, Object> map);


    /**
     * Uses Google Places nearby search here and Geocoding below. Every parameter comes from the
     * map, and each result parses into its own root model.
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json?")
    Observable<ResultRoot> googleSeach(@QueryMap Map<String, Object> map);

    @GET("https://maps.googleapis.com/maps/api/geocode/json?")
    Observable<SeachResultRoot> googleInputSeach(@QueryMap Map<String, Object> map);



    @POST("https://app.healthcloud.example/jcloud/usercenter/user/bindPhone")
    Observable<NetResultData<UserInfoQuery>> bindPhone(@Body Map<String, Object> map);

    @GET("https://app.healthcloud.example/jcloud/usercenter/user/queryBindPhone")
    Observable<NetResultData<UserInfoQuery>> FindBandPhone(@QueryMap Map<String, Object> map);

    @GET("https://app.healthcloud.example/jcloud/yitiji/bind/record")
    Observable<NetResultDataYitiji<UserInfoQuery>> binddevices(@QueryMap Map<String, Object> map);


}
