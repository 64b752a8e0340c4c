/*
 * Screen where the user writes a problem report, fills in a name and an email or phone, picks
 * topics from a four-column grid and may attach one image. init binds the views, then fills the
 * grid from the feed_data string array off the main thread and prefills the contact fields from
 * the stored user record. An image comes back through onActivityResult and is saved to a file
 * whose path is held in Bitmappath. submitAdvice checks the inputs, then sends a multipart request
 * with the image or a plain field map without it, depending on that path. onDestroy releases the
 * list and the view bindings.
 */
package com.zalleren.jchealth.public_activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.db.daoManager.BindDeviceInfoDaoManager;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.BindDeviceInfo;
import com.zalleren.jchealth.model.publicmode.FeedbackData;
import com.zalleren.jchealth.model.publicmode.NetResultData;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.network.SchedulersTransformer;
import com.zalleren.jchealth.public_adapter.FeedAdapter;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.ImgUtil;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.dialog.DialogMian;
import com.zalleren.jchealth.views.EditTextWithDelete;
import com.zalleren.jchealth.views.guide.ItemDecoration;
import com.zalleren.jchealth.views.guide.MyGridLayoutManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class QuestionFeedbackActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_question_feedback;
    }

    @BindArray(R.array.feed_data)
    String[] feed_data;

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.feedback_recyclerView)
    RecyclerView feedback_recyclerView;
    @BindView(R.id.et_name)
    EditTextWithDelete et_name;
    @BindView(R.id.et_emils)
    EditTextWithDelete et_emils;
    @BindView(R.id.et_signin_phonenumber)
    EditTextWithDelete et_signin_phonenumber;
    @BindView(R.id.text_leth)
    TextView text_leth;
    MyGridLayoutManager gridLayoutManager;
    FeedAdapter feedAdapter;
    List<FeedbackData> feedbackData;
    @BindView(R.id.addpic)
    ImageView addpic;
    /**
     * Path of the saved copy of the attached image. It stays null until an image is picked, and
     * submitAdvice uses it to choose between the two request kinds.
     */
    String Bitmappath;
    /**
     * Subscription from addData. It is kept so that it can be disposed once the grid data has
     * loaded.
     */
    Disposable disposable = null;
    protected Unbinder unbinder;

    @Override
    public void init() {
        // Starts every new screen with no image attached, so the first submission goes through the
        // plain request unless a picture is added.
        Bitmappath = null;
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Must run before any bound view is used, because title, the grid and the edit fields stay
        // null until binding.
        unbinder = ButterKnife.bind(this);
        title.setText(R.string.question_feedback);
        feedback_recyclerView.removeItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_5)));
        // Adds dp_5 spacing between the grid items.
        feedback_recyclerView.addItemDecoration(new ItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_5)));
        // Four columns with scrolling turned off, so the grid shows all topic options at once
        // inside the page.
        gridLayoutManager = new MyGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        feedback_recyclerView.setLayoutManager(gridLayoutManager);
        feedAdapter = new FeedAdapter(this);
        feedback_recyclerView.setAdapter(feedAdapter);
        // Fills the adapter asynchronously, so the grid is empty until addData's onComplete runs.
        addData();
        // The counter shows whatever value the listener passes, followed by "/500".
        et_signin_phonenumber.setonaddTextChangedListener(text -> text_leth.setText(text + "/500"));


    }

    @OnClick({R.id.back, R.id.addpic, R.id.send})
    public void onViewClicked(View view) {
        // Drops the click when Utils.isFastClick reports a repeat for this view id.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.addpic:
                // The picker is opened only after the camera permission is granted; a refusal just
                // shows a toast.
                PermissionsUtils.getPermission_CAMERA(QuestionFeedbackActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        DialogMian.UserIoc(QuestionFeedbackActivity.this);

                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.send:

                submitAdvice();


                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an earlier attachment stays in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 1 takes its image from the shared ImgUtil.imageUri, not from the
                // returned intent, which may carry no data here.
                case 1:
                    Getmap(ImgUtil.imageUri);
                    break;
                // Request code 2 reads the chosen image's URI from the returned intent.
                case 2:
                    if (data != null) {
                        try {
                            Uri selectedImage = data.getData();
                            Getmap(selectedImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Decodes the image at the URI, saves a copy through ImageUtils.saveShotPic and keeps the
     * returned path for upload. The saved file is named from the current time in milliseconds plus
     * a fixed suffix, so each pick gets a new file. If decoding throws an IOException, Bitmappath
     * and the preview keep their earlier values.
     */
    private void Getmap(Uri selectedImage) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
            Bitmappath = ImageUtils.saveShotPic(this, bitmap, System.currentTimeMillis() + "abcefg.png", NetWorkUtil.getUserId());
            addpic.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in this order: network, description, name, then email or phone. The first failed
     * check shows its toast and returns before anything is sent.
     */
    private void submitAdvice() {
        if (!NetWorkUtil.checkNetWork(QuestionFeedbackActivity.this)) {
            showToast(getString(R.string.Network_not_availa));
            return;
        }
        // The problem description is read from et_signin_phonenumber, the same field that drives
        // the /500 counter.
        String describe = et_signin_phonenumber.getText().toString();
        if (TextUtils.isEmpty(describe)) {
            showToast(getResources().getString(R.string.describe_the_problem));
            return;
        }
        String name = et_name.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast(getResources().getString(R.string.name_input));
            return;
        }
        // The et_emils value is sent under the "email" key whatever the user typed.
        String phone = et_emils.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.login_input_email_orphone));
            return;
        }
        Observable<NetResultData> observable = null;
        // With an attached image, every text field becomes a text/plain part beside the file part.
        // Without one, the same keys go out as plain strings through feedBacknotimg.
        if (!TextUtils.isEmpty(Bitmappath)) {
            Map<String, RequestBody> map = new HashMap<>();
            RequestBody email = RequestBody.create(MediaType.parse("text/plain"), phone);
            RequestBody content = RequestBody.create(MediaType.parse("text/plain"), describe);
            RequestBody appName = RequestBody.create(MediaType.parse("text/plain"), "JChealth");
            RequestBody osType = RequestBody.create(MediaType.parse("text/plain"), "Android");
            RequestBody name1 = RequestBody.create(MediaType.parse("text/plain"), name);
            RequestBody topic = RequestBody.create(MediaType.parse("text/plain"), FeedAdapter.checkinfo());
            RequestBody ursion = RequestBody.create(MediaType.parse("text/plain"), Utils.getAppVersion(QuestionFeedbackActivity.this));
            map.put("email", email);
            map.put("content", content);
            // deviceType is sent only when a stored address exists, and then holds whatever name
            // Devices resolves, which may be empty.
            String s = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            if (!TextUtils.isEmpty(s)) {
                String devices = Devices(s);
                RequestBody deviceType = RequestBody.create(MediaType.parse("text/plain"), devices);
                map.put("deviceType", deviceType);
            }
            map.put("appName", appName);
            map.put("osType", osType);
            map.put("name", name1);
            map.put("topic", topic);
            map.put("appVersion", ursion);
            File file = new File(Bitmappath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The image goes out under the "logImg" form field, named after the saved file.
            MultipartBody.Part body = MultipartBody.Part.createFormData("logImg", file.getName(), requestFile);
            observable = NetWorkUtil.getInstance().getZallelinApi().feedBack(body, map);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("email", phone);
            map.put("content", describe);
            String s = SharedPreferenceUtils.getSpString("zallelin_jchealthapp_new1ADDRESS");
            if (!TextUtils.isEmpty(s)) {
                String devices = Devices(s);
                map.put("deviceType", devices);
            }
            map.put("appName", "JChealth");
            map.put("osType", "Android");
            map.put("name", name);
            map.put("topic", FeedAdapter.checkinfo());
            map.put("appVersion", Utils.getAppVersion(QuestionFeedbackActivity.this));
            observable = NetWorkUtil.getInstance().getZallelinApi().feedBacknotimg(map);

        }
        // The request runs on the IO scheduler. The progress dialog opens at subscription, and
        // results arrive on the main thread, where dialogs and toasts may be touched.
        observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    showProgressDialog(getString(R.string.Data_uping));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NetResultData s) {
                        disMissProgressDialog();

                        // Code 1 closes the screen with a success toast, and 1221 reports a bad
                        // email format. Any other code only dismisses the dialog, so the user sees
                        // no message.
                        int code = s.getMsgCode();
                        switch (code) {
                            case 1:
                                finish();
                                showToast(getString(R.string.up_sucessful));
                                break;
                            case 1221:
                                showToast(getString(R.string.email_format_wrong));
                                break;

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure dismisses the dialog and shows the
                        // throwable's message as the toast.
                        disMissProgressDialog();
                        showToast(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Builds one unchecked FeedbackData per feed_data entry, in array order, on the schedulers
     * that SchedulersTransformer applies. Only onComplete hands the list to the adapter, because
     * the source emits no items.
     */
    protected void addData() {
        feedbackData = new ArrayList<FeedbackData>();
        Observable.create(e -> {
            for (int i = 0; i < feed_data.length; i++) {
                FeedbackData feedbackData = new FeedbackData();
                feedbackData.setCheck(false);
                feedbackData.setInfo(feed_data[i]);
                // Adds to the field list; the local variable of the same name shadows it inside
                // the loop.
                this.feedbackData.add(feedbackData);
            }
            e.onComplete();
        }).compose(SchedulersTransformer.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        feedAdapter.SetData(feedbackData);
                        // Prefills the name and phone fields from the local record of the current
                        // user when one exists.
                        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
                        if (userInfo != null) {
                            String name = userInfo.getName();
                            String phone = userInfo.getPhone();
                            // Only non-empty stored values are written, so empty ones never blank
                            // the fields.
                            if (!TextUtils.isEmpty(name)) {
                                et_name.setText(name);
                            }
                            if (!TextUtils.isEmpty(phone)) {
                                et_emils.setText(phone);
                            }

                        }
                        // The subscription is disposed once loading is done, so it is not kept
                        // longer than needed.
                        if (disposable != null) {
                            if (!disposable.isDisposed()) {
                                disposable.dispose();
                                disposable = null;
                            }
                        }
                    }
                });

    }

    /**
     * Picks a bound device name for the stored address. Given bound devices A(mac1, "X") and
     * B(mac2, "Y"), mac2 gives "Y", and an unknown mac falls back to the first device's name "X".
     * If that first name is empty too, the result is "".
     */
    private String Devices(String macaddress) {
        List<BindDeviceInfo> bindDeviceInfoList = BindDeviceInfoDaoManager.queryAllDataforble(NetWorkUtil.getUserId());
        String deviceName = "";
        for (int i = 0; i < bindDeviceInfoList.size(); i++) {
            if (macaddress.equals(bindDeviceInfoList.get(i).getMacAddress())) {
                deviceName = bindDeviceInfoList.get(i).getDeviceName();
                break;
            }
        }
        if (TextUtils.isEmpty(deviceName)) {
            if (bindDeviceInfoList.size() > 0 && !TextUtils.isEmpty(bindDeviceInfoList.get(0).getDeviceName())) {
                deviceName = bindDeviceInfoList.get(0).getDeviceName();
            }

        }

        return deviceName;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the topic list and unbinds the views. unbinder is set to null afterwards, so
        // unbind runs only once.
        feedbackData.clear();
        if (Bitmappath != null) {
            Bitmappath = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
