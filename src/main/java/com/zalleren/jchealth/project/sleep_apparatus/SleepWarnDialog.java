/*
 * A bottom-anchored dialog with a low and a high wheel for picking breathing or heart-rate alarm
 * limits, reported to a LimitValueListener on confirm. newInstance stores the alarm type and the
 * current low and high values as arguments. init builds both wheel lists from the type, shows the
 * matching titles and unit, and starts each wheel on the entry matching the current value.
 * Confirming stops both wheels, parses the selected strings to integers and passes them with the
 * type to the listener before dismissing.
 */
package com.zalleren.jchealth.project.sleep_apparatus;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.project.ecg_stick_1791.dialogutils.DialogUtils;
import com.zalleren.jchealth.utils.ScreenUtils;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

/**
 * 预警数值设置弹窗
 */
public class SleepWarnDialog extends DialogFragment {
    private static final String TAG = "SleepWarnDialog";

    Unbinder unbinder;
    /**
     * When null, confirming only closes the dialog.
     */
    LimitValueListener limitValueListener;

    /**
     * Equal to SetWarn_BR selects the breathing setup; any other value, including the default 0,
     * gets the heart-rate setup.
     */
    int SetWarnType = 0;//预警类型
    public static final int SetWarn_HR = 0X2A4;//心率预警
    public static final int SetWarn_BR = 0XA6;//呼吸预警
    /**
     * Rebuilt in init from SetWarnType each time the view is created, so they need no saving
     * across recreation.
     */
    List<String> WarnHighList;
    List<String> WarnLowList;
    @BindView(R.id.time_warning_title)
    TextView timeWarningTitle;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.tipview)
    View tipview;
    @BindView(R.id.time_cancel)
    Button timeCancel;
    @BindView(R.id.time_ok)
    Button timeOk;
    @BindView(R.id.submit_rt)
    RelativeLayout submitRt;
    @BindView(R.id.limit_low)
    WheelView limitLowWheelView;
    @BindView(R.id.limit_high)
    WheelView limitHighWheelView;
    @BindView(R.id.warn_high_title)
    TextView warnHighTitle;
    @BindView(R.id.warn_low_title)
    TextView warnLowTitle;

    /**
     * Current limits from the arguments; they are matched against list entries as text, not used
     * as indexes.
     */
    int lowValue = 0;
    int highValue = 0;

    String title = "";
    String limitLowTitle = "";
    String limitHighTitle="";
    String unit = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM_LowValue = "ARG_PARAM_LowValue";
    private static final String ARG_PARAM_HighValue = "ARG_PARAM_HighValue";

    /**
     * Low and High are limit values, unlike the positions SleepTimeDialog takes, and are kept as
     * arguments so they survive recreation.
     */
    public static SleepWarnDialog newInstance(int param, int Low, int High) {
        SleepWarnDialog fragment = new SleepWarnDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param);
        args.putInt(ARG_PARAM_LowValue, Low);
        args.putInt(ARG_PARAM_HighValue, High);
        fragment.setArguments(args);
        return fragment;
    }

    public SleepWarnDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            SetWarnType = getArguments().getInt(ARG_PARAM1);
            lowValue = getArguments().getInt(ARG_PARAM_LowValue);
            highValue = getArguments().getInt(ARG_PARAM_HighValue);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_heart_warn, null);
        // Views are bound here because the fragment builds its dialog before onCreateView, where
        // init uses them.
        unbinder = ButterKnife.bind(this, view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000)); // 设置背景色透明
        // Requested before setContentView, which Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
        // This also blocks the back key, leaving the two buttons as the only way out.
        setCancelable(false);// 设置点击dialog外部不隐藏dialog
        dialog.setContentView(view);
        int dp_400 = getResources().getDimensionPixelSize(R.dimen.dp_400);
        // The width is the screen width less the dp_18 dimension; the height is the fixed dp_400
        // dimension.
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.dp_18);
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = screenWidth;//宽高可设置具体大小
        p.height = dp_400;
        p.gravity = Gravity.BOTTOM;//底部显示
        // With bottom gravity, this lifts the window off the bottom edge by 2% of the screen
        // height.
        p.verticalMargin = 0.02f;
        p.windowAnimations = R.style.dialog_bottom_animstyle;
        dialog.getWindow().setAttributes(p);//设置生效
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        // No layout was given to the fragment, so the base class returns no view and the dialog
        // keeps its own content.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 页面初始化
     */
    private void init() {

        // Both lists come from DialogUtils.getListData with the bounds shown for each type. The
        // unit label is a string resource for breathing and the literal bpm for heart rate.
        if (SetWarnType == SetWarn_BR) {
            title = getString(R.string.Abnormal_breath);
            limitLowTitle = getString(R.string.Abnormal_breath_lowLimit);
            limitHighTitle=getString(R.string.Abnormal_breath_highLimit);
            WarnHighList = DialogUtils.getListData(18, 26);
            WarnLowList = DialogUtils.getListData(8, 11);
            unit = getResources().getString(R.string.sleep_history_text17);
        } else {
            title = getString(R.string.Abnormal_heart);
            limitLowTitle = getString(R.string.Abnormal_hr_lowLimit);
            limitHighTitle = getString(R.string.Abnormal_hr_highLimit);
            WarnHighList = DialogUtils.getListData(100, 126);
            WarnLowList = DialogUtils.getListData(45, 61);
            unit = "bpm";
        }

        // The titles are chosen here from SetWarnType rather than through setters, so they match
        // the lists just built.
        timeWarningTitle.setText(title);
        warnLowTitle.setText(limitLowTitle);
        warnHighTitle.setText(limitHighTitle);


        // The high value is matched as plain decimal text and the low value zero-padded to two
        // digits. For example, highValue 110 looks for "110" and lowValue 8 looks for "08". A
        // value not found in its list starts that wheel at index 0.
        int indexHigh = WarnHighList.indexOf(highValue + "") == -1 ? 0 : WarnHighList.indexOf(highValue + "");
        int indexLow = WarnLowList.indexOf(String.format("%02d", lowValue)) == -1 ? 0 : WarnLowList.indexOf(String.format("%02d", lowValue));


        // Both wheels get the same unit label.
        initWheelView(limitHighWheelView, WarnHighList, indexHigh, unit);
        initWheelView(limitLowWheelView, WarnLowList, indexLow, unit);
    }

    /**
     * Gives one wheel its data, starting index, row spacing, tick sound and side label, with sizes
     * taken from dimension resources.
     */
    void initWheelView(WheelView wheelView, List list, int Position, String label) {
        wheelView.setData(list);
        wheelView.setDrawSelectedRect(true);
        wheelView.setVisibleItems(5);
        wheelView.setSelectedItemPosition(Position);
        wheelView.setLineSpacing(getResources().getDimensionPixelSize(R.dimen.sp_30));
        wheelView.setSoundEffect(true);
        wheelView.setHavalebel(true);
        wheelView.setLebeltextsize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        wheelView.Setlebel(label);
        wheelView.setSoundEffectResource(R.raw.snap_finger);
        wheelView.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.dp_0_5));
    }

    @OnClick({R.id.time_cancel, R.id.time_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_cancel:
                dismiss();
                break;
            case R.id.time_ok:
                // Scrolling is aborted on both wheels before limitValue reads their selected
                // positions, so a wheel still moving after a fling is stopped first.
                limitHighWheelView.abortFinishScroll();
                limitLowWheelView.abortFinishScroll();
                // Reported before dismiss, which ends in onDestroyView clearing the bound wheels.
                limitValue();
                dismiss();
                break;
        }
    }

    /**
     * 回调接口
     */
    public interface LimitValueListener {
        void limitValueCallBack(int SetWarnType, int LowValue, int HighValue);
    }

    /**
     * Reads the wheels' current positions and parses each selected entry with Integer.valueOf, so
     * "08" is reported as 8, and an entry that is not a number throws NumberFormatException.
     */
    void limitValue() {
        if (limitValueListener == null) return;
        int lowSelectedPosition = limitLowWheelView.getSelectedItemPosition();
        int highSelectedPosition = limitHighWheelView.getSelectedItemPosition();
        // The position indexes the same list that init gave that wheel.
        String wLow = WarnLowList.get(lowSelectedPosition);
        String wHigh = WarnHighList.get(highSelectedPosition);

        limitValueListener.limitValueCallBack(SetWarnType, Integer.valueOf(wLow), Integer.valueOf(wHigh));

    }

    public void setLimitValueListener(LimitValueListener limitValueListener) {
        this.limitValueListener = limitValueListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding because a second unbind throws IllegalStateException.
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
