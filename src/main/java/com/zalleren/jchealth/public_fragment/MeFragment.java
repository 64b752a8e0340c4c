/*
 * Builds the "me" tab from fragment_me. Eleven rows share onViewClicked, which opens a screen per
 * id or the exit dialog. Two switches mirror boolean preferences and, when flipped, write them
 * back and post an EventBus code. The fragment registers with EventBus when its view is created
 * and unregisters when that view is destroyed, and it redraws the name and avatar through showUser
 * whenever an updta_user event arrives.
 */
package com.zalleren.jchealth.public_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.base.BaseActivity;
import com.zalleren.jchealth.base.BaseFragment;
import com.zalleren.jchealth.db.daoManager.UserInfoDaoManager;
import com.zalleren.jchealth.model.publicmode.EventBusCode;
import com.zalleren.jchealth.model.publicmode.EventMsg;
import com.zalleren.jchealth.model.publicmode.UserInfo;
import com.zalleren.jchealth.network.NetWorkUtil;
import com.zalleren.jchealth.public_activity.BandphoneActivity;
import com.zalleren.jchealth.public_activity.HelpActivity;
import com.zalleren.jchealth.public_activity.MemberHealthActivity;
import com.zalleren.jchealth.public_activity.MsgCenterActivity;
import com.zalleren.jchealth.public_activity.MyAddressActivity;
import com.zalleren.jchealth.public_activity.MydataActivity;
import com.zalleren.jchealth.public_activity.PersonalInformationActivity;
import com.zalleren.jchealth.public_activity.QRcodeActivity;
import com.zalleren.jchealth.public_activity.QuestionFeedbackActivity;
import com.zalleren.jchealth.utils.ImageUtils;
import com.zalleren.jchealth.utils.SharedPreferenceUtils;
import com.zalleren.jchealth.utils.Utils;
import com.zalleren.jchealth.utils.dialog.DialogMian;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "me" tab: profile header, the rows to the user's screens, the units (°C/°F posts 16,
 * km/mile posts 30, so the health and sport pages redraw) and log out.
 */
public class MeFragment extends BaseFragment {

    ImageView user_img;
    TextView user_name;
    CompoundButton temp_unit;
    CompoundButton distance_unit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Paired with the unregister in onDestroyView. EventBus throws if the same object
        // registers twice, so a view rebuilt without that unregister would fail here.
        EventBus.getDefault().register(this);
        user_img = view.findViewById(R.id.me_user_img);
        user_name = view.findViewById(R.id.me_user_name);
        temp_unit = view.findViewById(R.id.me_temp_unit);
        distance_unit = view.findViewById(R.id.me_distance_unit);
        for (int id : new int[]{R.id.me_user, R.id.me_mydata, R.id.me_qrcode, R.id.me_msg, R.id.me_address, R.id.me_help,
                R.id.me_feedback, R.id.me_personal, R.id.me_bandphone, R.id.me_member, R.id.me_exit}) {
            // Every row id goes to the one handler, which switches on the clicked view's id.
            view.findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // Checked means Celsius / kilometres, the defaults the readers use.
        temp_unit.setChecked(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", true));
        distance_unit.setChecked(SharedPreferenceUtils.getBoolean("zallelin_jchealthapp_new1Is_China_enlish", true));
        // Listeners are attached after setChecked, so restoring the saved state neither rewrites
        // the preference nor posts an event.
        temp_unit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Temp_sheshidu_huashidu", isChecked);
            // Posted after the write, so subscribers that read the preference get the new unit.
            EventBus.getDefault().post(new EventMsg(EventBusCode.Tempswitch));
        });
        distance_unit.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1Is_China_enlish", isChecked);
            // The distance choice is stored twice with opposite values. Checking stores true under
            // Is_China_enlish and false under KEY_DistanceUnit, and unchecking does the reverse,
            // so both keys stay in step.
            SharedPreferenceUtils.setSpBoolean("zallelin_jchealthapp_new1KEY_DistanceUnit", !isChecked);
            EventBus.getDefault().post(new EventMsg(EventBusCode.Is_China_enlish));
        });
        showUser();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        if (msg.getMsgCode() == EventBusCode.updta_user) {
            showUser();
        }
    }

    private void showUser() {
        // Redraws the avatar, then the name from the stored row for the logged-in user id; with no
        // row the name shown before stays.
        ImageUtils.SettingRoundImg(requireActivity(), user_img, 0);
        UserInfo userInfo = UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId());
        if (userInfo != null) {
            user_name.setText(userInfo.getName());
        }
    }

    public void onViewClicked(View view) {
        // Utils.isFastClick filters repeated taps on the same view by id before anything opens.
        if (Utils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.me_user:
            // The header and the personal row open the same screen.
            case R.id.me_personal:
                startActivity(PersonalInformationActivity.class);
                break;
            case R.id.me_mydata:
                startActivity(MydataActivity.class);
                break;
            case R.id.me_qrcode:
                startActivity(QRcodeActivity.class);
                break;
            case R.id.me_msg:
                startActivity(MsgCenterActivity.class);
                break;
            case R.id.me_address:
                startActivity(MyAddressActivity.class);
                break;
            case R.id.me_help:
                startActivity(HelpActivity.class);
                break;
            case R.id.me_feedback:
                startActivity(QuestionFeedbackActivity.class);
                break;
            case R.id.me_bandphone:
                // The only row that passes an extra: 0 under the TYPE key.
                startActivity(new Intent(requireActivity(), BandphoneActivity.class).putExtra("zallelin_jchealthapp_new1TYPE", 0));
                break;
            case R.id.me_member:
                startActivity(MemberHealthActivity.class);
                break;
            case R.id.me_exit:
                // The cast requires the host activity to be a BaseActivity; any other host throws
                // ClassCastException.
                DialogMian.Exit((BaseActivity) requireActivity());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so no event reaches this fragment after its views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
