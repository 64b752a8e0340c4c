/*
 * Shows the signed-in user's gender, birth date, height and weight, and lets each be changed
 * through picker dialogs. init binds views, loads the UserInfo stored for the current user id,
 * builds the option lists the pickers draw from, then fills the labels in GetUserInfo. Each row
 * click hands DialogMian a list and the label to write back to. Save closes the screen and calls
 * Utils.saveZallelinInfo. onDestroy empties the lists and releases the bindings.
 */
package com.zalleren.jchealth.public_activity;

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
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.DateUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.barutils.StatusBarUtil;
import com.zalleren.jchealth.utils.dialog.DialogMian;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PersonalInformationActivity extends BaseActivity {

    /**
     * Picker option lists; the empty instances are replaced in init and cleared in onDestroy.
     */
    List<String> yearList = new ArrayList<>();
    List<String> dayList = new ArrayList<>();
    List<String> monthList = new ArrayList<>();
    List<String> heightList = new ArrayList<>();
    List<String> weightList = new ArrayList<>();
    @BindArray(R.array.usersex)
    String[] usersex;
    @BindView(R.id.title)
    Button title;
    @BindView(R.id.sex_value)
    TextView sex_value;
    @BindView(R.id.birth_value)
    TextView birth_value;
    @BindView(R.id.height_value)
    TextView height_value;
    @BindView(R.id.weight_value)
    TextView weight_value;

    protected Unbinder unbinder;
    UserInfo userInfo;

    @Override
    public int layoutId() {
        return R.layout.activity_personal_information;
    }

    @Override
    public void init() {
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        unbinder = ButterKnife.bind(this);
        title.setText(getString(R.string.personal_information));
        userInfo=UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        yearList = DialogUtils.getListData(1900, Calendar.getInstance().get(Calendar.YEAR) + 1);
        monthList = DialogUtils.getListData(1, 13);
        heightList = DialogUtils.getListData(30, 242);
        weightList = DialogUtils.getListData(5, 256);
        // Requires a loaded userInfo and a birthday with at least year and month parts separated
        // by '-'; otherwise the split or parse throws.
        String[] dates = userInfo.getBirthday().split("-");
        // For "1990-02-15" the parts give year 1990 and month 2, passed as 1 after the
        // subtraction, and the day list is sized from the result.
        int maxday = DateUtils.getMaxDayOfMonth(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]) - 1);
        dayList = DialogUtils.getListData(1, maxday + 1);
        GetUserInfo();
    }

    protected void GetUserInfo() {
        // Gender 0 shows the first usersex entry; every other value shows the second.
        sex_value.setText(userInfo.getGender() == 0 ? usersex[0] : usersex[1]);
        birth_value.setText(DateUtils.getdayDate(DateUtils.getDatefomat(userInfo.getBirthday(), "yyyy-MM-dd"), getString(R.string.dates_day)));
        // The stored number is shown with the unit string appended, e.g. 170 followed by the cm
        // text.
        height_value.setText(userInfo.getHeight() + getString(R.string.cm));
        weight_value.setText(userInfo.getWeight() + getString(R.string.kg));
    }

    @OnClick({R.id.save, R.id.back,  R.id.data_heart_Rt, R.id.birth_Rt, R.id.weight_Rt, R.id.height_Rt})
    public void onViewClicked(View view) {
        // Taps that Utils.isFastClick flags for the same view id are dropped before any action
        // runs.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // finish() only schedules the close, so saveZallelinInfo() still runs.
                finish();
                Utils.saveZallelinInfo();
                break;

            case R.id.data_heart_Rt:
                // The last argument differs per row: 0 for sex, 1 for height, 2 for weight.
                DialogMian.SetSex_height_with(this, Arrays.asList(usersex), sex_value, 0);
                break;


            case R.id.birth_Rt:
                // The day list was sized once in init from the stored birthday's month, not from
                // the month picked here.
                DialogMian.Setbirthday(this, yearList, monthList, dayList, birth_value);
                break;

            case R.id.weight_Rt:
                DialogMian.SetSex_height_with(this, weightList, weight_value, 2);
                break;
            case R.id.height_Rt:
                DialogMian.SetSex_height_with(this, heightList, height_value, 1);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yearList.clear();
        dayList.clear();
        monthList.clear();
        heightList.clear();
        weightList.clear();

        // unbinder stays null if init never ran, so the check avoids calling unbind on nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
