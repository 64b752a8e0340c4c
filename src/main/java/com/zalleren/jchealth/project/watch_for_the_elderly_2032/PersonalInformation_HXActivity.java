/*
 * Shows and edits a personal profile (sex, birthday, name, height, weight) plus an avatar image.
 * init reads an int extra into type, picks the title, builds the number lists the picker dialogs
 * scroll through, then fills the fields from fixed values in GetUserInfo. Each row click in
 * onViewClicked opens a DialogMian picker and hands it the matching TextView. An avatar comes back
 * through onActivityResult, is cropped with UCrop, then decoded and saved with the user id. Save
 * closes the screen and, when type is nonzero, posts an EventBus message.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.ImgUtil;
import com.zalleren.jchealth.utils.PermissionsUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.dialog.DialogMian;
import com.yalantis.ucrop.UCrop;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalInformation_HXActivity extends BaseActivity {
    @BindView(R.id.sex_value)
    TextView sex_value;
    @BindView(R.id.birth_value)
    TextView birth_value;
    @BindView(R.id.height_value)
    TextView height_value;
    @BindView(R.id.weight_value)
    TextView weight_value;
    @BindView(R.id.name_value)
    TextView name_value;
    /**
     * Sex labels from the usersex array resource: index 0 is what GetUserInfo shows first, and the
     * whole array becomes the sex picker's list.
     */
    @BindArray(R.array.usersex)
    String[] usersex;
    @BindView(R.id.title)
    Button title;
    protected Unbinder unbinder;
    /**
     * Option lists for the picker dialogs, rebuilt in init and emptied in onDestroy.
     */
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> heightList = new ArrayList<>();
    List<String> weightList = new ArrayList<>();
    /**
     * Launch mode read from the intent: 0 gives the info_2032 title, while any other value gives
     * the info_wanshang title and makes Save post an EventBus event.
     */
    int type=0;
    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        unbinder = ButterKnife.bind(this);
        // A missing extra falls back to 0.
        type=getIntent().getIntExtra("zallelin_jchealthapp_new1TYPE",0);
        if (type==0){
            title.setText(getString(R.string.info_2032));
        }else {
            title.setText(getString(R.string.info_wanshang));
        }
        // Years start at 1900 and take the current year plus one as the upper bound; months,
        // heights and weights follow the same call with fixed bounds.
        yearList = DialogUtils.getListData(1900, Calendar.getInstance().get(Calendar.YEAR) + 1);
        monthList = DialogUtils.getListData(1, 13);
        heightList = DialogUtils.getListData(30, 242);
        weightList = DialogUtils.getListData(5, 256);
        // The day list is sized from the fixed date 2021-04-08. Splitting on '-' gives year 2021
        // and month 4; the month is passed as 4 - 1 = 3 to getMaxDayOfMonth, and that result plus
        // one is the upper bound.
        String name = "2021-04-08";
        String[] birtyStrings = name.split("-");
        dayList = DialogUtils.getListData(1, DateUtils.getMaxDayOfMonth(Integer.parseInt(birtyStrings[0]), Integer.parseInt(birtyStrings[1])-1) + 1);
        GetUserInfo();

    }

    /**
     * Fills the visible fields with fixed starting values. The birthday string is parsed to a
     * millisecond value with pattern yyyy-MM-dd, then passed with the dates_day string to
     * getdayDate for display.
     */
    protected void GetUserInfo() {
        sex_value.setText(usersex[0]);
        long s=DateUtils.getDatefomat("2021-04-08","yyyy-MM-dd");
        birth_value.setText(DateUtils.getdayDate(s,getString(R.string.dates_day)));
        height_value.setText("170"+getString(R.string.cm));
        weight_value.setText("120" + getString(R.string.kg));
    }

    @OnClick({R.id.back, R.id.Userimg_Rt, R.id.name_Rt, R.id.data_heart_Rt, R.id.birth_Rt, R.id.height_Rt, R.id.weight_Rt, R.id.save})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within isFastClick's window are dropped before any
        // branch runs.
        if (Utils.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // finish only schedules closing, so the event below is still posted. Listeners for
                // bangding2032info receive it only when the screen was opened with a nonzero type.
                finish();
                if (type!=0){
                    EventBus.getDefault().post(new EventMsg(EventBusCode.bangding2032info));
                }
                break;
            case R.id.Userimg_Rt:
                // The avatar dialog opens only after the camera permission callback reports
                // success; a refusal shows the jurisdiction toast.
                PermissionsUtils.getPermission_CAMERA(PersonalInformation_HXActivity.this, new PermissionsUtils.PermissionsUtilsListener() {
                    @Override
                    public void onSuccess() {
                        DialogMian.UserIoc(PersonalInformation_HXActivity.this);
                    }

                    @Override
                    public void onfail() {
                        showToast(getResources().getString(R.string.jurisdiction));
                    }
                });
                break;
            case R.id.name_Rt:
                //修改昵称
              DialogMian.setNameHX(PersonalInformation_HXActivity.this, name_value);
                break;
            case R.id.data_heart_Rt:
                //修改性别
                DialogMian.SetSex_height_withHX(this, Arrays.asList(usersex), sex_value, 0);
                break;
            case R.id.birth_Rt:
                //修改生日

                DialogMian.SetbirthdayHX(PersonalInformation_HXActivity.this, yearList, monthList, dayList, birth_value);
                break;
            case R.id.height_Rt:
                //修改身高
                DialogMian.SetSex_height_withHX(this, heightList, height_value, 1);
                break;
            case R.id.weight_Rt:
                //修改体重
                DialogMian.SetSex_height_withHX(this, weightList, weight_value, 2);
                break;
        }

    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. Request code 1 crops the Uri held in
        // ImgUtil.imageUri, and 2 crops the Uri returned in data. Both start UCrop, so the cropped
        // image comes back under UCrop.REQUEST_CROP.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    ImgUtil.startUCrop(this, ImgUtil.imageUri, 0);
                    return;
                case 2:
                    // A null Intent skips cropping; errors from starting the crop are printed and
                    // the screen stays as it is.
                    if (data != null) {
                        try {
                            ImgUtil.startUCrop(this, data.getData(), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped Uri is decoded into a Bitmap before any permission check, so an
                    // unreadable Uri ends in the IOException branch and nothing is saved.
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                        PermissionsUtils.checkNETWORK_STATE(this, new PermissionsUtils.PermissionsUtilsListener() {
                            @Override
                            public void onSuccess() {
                                // Saving needs both the network state permission and a live
                                // connection. The file name is the current millisecond time plus
                                // def.png, e.g. a time of 1234 gives 1234def.png, and the user id
                                // from NetWorkUtil is passed with it.
                                if (NetWorkUtil.checkNetWork(PersonalInformation_HXActivity.this)) {
                                    final String name = System.currentTimeMillis() + "def.png";
                                    //保存图片
                                    ImageUtils.saveShotPic(PersonalInformation_HXActivity.this, bitmap, name, NetWorkUtil.getUserId());
                                } else
                                    showToast(getString(R.string.Network_not_availa));
                            }

                            @Override
                            public void onfail() {
                                showToast(getResources().getString(R.string.jurisdiction));
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The option lists are emptied and the bindings released once. unbinder is set to null
        // because unbind throws IllegalStateException on a second call.
        yearList.clear();
        dayList.clear();
        monthList.clear();
        heightList.clear();
        weightList.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

    }

    @Override
    public int layoutId() {
        // Layout that must contain every view id bound for this screen.
        return R.layout.mian_info_hx;
    }
}
