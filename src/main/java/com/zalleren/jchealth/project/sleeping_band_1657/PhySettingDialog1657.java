/*
 * Shows a dialog anchored to the bottom of the screen with two wheel pickers, one for temperature
 * and one for a duration, and reports the chosen pair to a listener when OK is pressed.
 * newInstance stores the starting positions in the arguments, and onCreate reads them back.
 * onCreateDialog inflates and binds the layout, then onCreateView fills the wheels from the bound
 * string arrays. Cancel and OK both close the dialog, but only OK calls the listener, and it
 * passes the selected indices rather than the strings.
 */
package com.zalleren.jchealth.project.sleeping_band_1657;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

public class PhySettingDialog1657 extends DialogFragment {
    //参数标记
    private static final String ARG_PARAM_PhyTime = "ARG_PARAM_PhyTime";
    private static final String ARG_PARAM_PhyTemp = "ARG_PARAM_PhyTemp";
    @BindView(R.id.time_ok)
    Button btn_ok;
    @BindView(R.id.time_cancel)
    Button btn_cancel;
    @BindView(R.id.phySettingDialog_wv_temp)
    WheelView wv_temp;
    @BindView(R.id.phySettingDialog_wv_time)
    WheelView wv_time;
    @BindView(R.id.time_warning_title)
    TextView tv_title;
    Unbinder unbinder;
    @BindArray(R.array.phySettingTemp_array)
    String[] tempArray;
    @BindArray(R.array.phySettingTime_array)
    String[] timeArray;
    /**
     * Read only in init, so setTitle must be called before the view is created, or the empty
     * default is shown.
     */
    String title="";
    /**
     * Both fields hold wheel positions, not temperatures or minutes: each selects an index in the
     * matching array, and the callback returns indices in the same form.
     */
    int phyTemp;
    int phyTime;
    SettingValueListener valueListener;
    /**
     * 体温和时长
     */
    public interface SettingValueListener{
        void settingValueCallBack(int Temp,int Time);
    }
    public void setTitle(String title){
        this.title=title;
    }
    /**
     * Temp and Time are item indices into the temperature and time arrays; for example, passing
     * Temp 2 preselects the third temperature entry.
     */
    public static PhySettingDialog1657 newInstance(int Temp,int Time) {
        PhySettingDialog1657 fragment = new   PhySettingDialog1657();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_PhyTemp, Temp);
        args.putInt(ARG_PARAM_PhyTime, Time);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both positions keep their default of 0, so each wheel starts on its
        // first item.
        if (getArguments() != null) {
            phyTime = getArguments().getInt(ARG_PARAM_PhyTime);
            phyTemp = getArguments().getInt(ARG_PARAM_PhyTemp);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // 初始化view
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_phy_setting, null);
        //绑定黄油刀
        unbinder = ButterKnife.bind(this, root);
        //设置透明
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //去除标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling turned off, back presses and outside touches do not close the dialog;
        // only the two buttons do.
        setCancelable(false);
        dialog.setContentView(root);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_460);
        // Width is the screen width minus a fixed inset; height is a fixed dimension, so the
        // layout has to fit inside it.
        int widthPixels = ScreenUtils.getScreenWidth(getContext())-getResources().getDimensionPixelSize(R.dimen.dp_18);
        //设置dialog的弹出宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = widthPixels;
        layoutParams.height=height;
        layoutParams.gravity = Gravity.BOTTOM;
        // verticalMargin is a fraction of the screen height, so 0.02 lifts the dialog about 40 px
        // off the bottom edge on a screen 2000 px tall.
        layoutParams.verticalMargin = 0.02f;
        layoutParams.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        init();
        // init only fills views that already exist; the dialog's content is the root set in
        // onCreateDialog.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void init() {
        tv_title.setText(title);
        initWheelView(wv_temp, Arrays.asList(tempArray),phyTemp,"℃");
        initWheelView(wv_time,Arrays.asList(timeArray),phyTime,getString(R.string.time_minutetips));
    }

    void returnValue() {
        if (valueListener == null) return;
        int temp = wv_temp.getSelectedItemPosition();
        int time = wv_time.getSelectedItemPosition();
       String tempStr= tempArray[temp];
       String timeStr= timeArray[time];
        valueListener.settingValueCallBack(temp,time);
    }

    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_ok:
                returnValue();
                dismiss();
                break;
        }
    }

    public SettingValueListener getValueListener() {
        return valueListener;
    }

    public void setValueListener(SettingValueListener valueListener) {
        this.valueListener = valueListener;
    }

    /**
     * Gives both wheels the same look; enabledPosition is the index preselected in data, and Unit
     * is drawn as the label beside the values.
     */
    void initWheelView(WheelView wv, List data, int enabledPosition, String Unit) {
        wv.setData(data);
        wv.setDrawSelectedRect(true);
        wv.setVisibleItems(5);
        wv.setSelectedItemPosition(enabledPosition);
        wv.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wv.setSoundEffect(true);
        wv.setHavalebel(true);
        wv.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wv.Setlebel(Unit);
        wv.setSoundEffectResource(R.raw.snap_finger);
        //设置分割线的高度
        wv.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeat onDestroyView skip unbind, which would otherwise
        // throw because the binder has already cleared its target.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
